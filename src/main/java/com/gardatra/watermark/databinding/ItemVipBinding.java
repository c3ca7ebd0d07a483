/*
 * Gives typed access to the item_vip layout: a LinearLayout root with two TextViews. The inflate
 * overloads hand the view to bind. bind casts the root, looks up vipName and vipPrice by id, and
 * throws naming the first one missing.
 */
package com.gardatra.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardatra.watermark.R;

public final class ItemVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, because the cast root fills both fields.
   */
  @NonNull
  public final LinearLayout vipItem;

  @NonNull
  public final TextView vipName;

  @NonNull
  public final TextView vipPrice;

  private ItemVipBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout vipItem,
      @NonNull TextView vipName, @NonNull TextView vipPrice) {
    this.rootView = rootView;
    this.vipItem = vipItem;
    this.vipName = vipName;
    this.vipPrice = vipPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent provides LayoutParams only. A true attachToParent requires it non-null for
    // addView.
    View root = inflater.inflate(R.layout.item_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, so a root of another type throws ClassCastException before either id
      // is checked.
      LinearLayout vipItem = (LinearLayout) rootView;

      // id tracks each lookup in turn, so an absent vipName is reported ahead of vipPrice.
      id = R.id.vipName;
      TextView vipName = rootView.findViewById(id);
      if (vipName == null) {
        break missingId;
      }

      id = R.id.vipPrice;
      TextView vipPrice = rootView.findViewById(id);
      if (vipPrice == null) {
        break missingId;
      }

      return new ItemVipBinding((LinearLayout) rootView, vipItem, vipName, vipPrice);
    }
    // Converts the remembered id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
