/*
 * Gives typed access to the item_vip_header layout: a LinearLayout root with an ImageView and a
 * RecyclerView. The inflate overloads send the view to bind. bind finds vipBenefit and then vips,
 * and throws a NullPointerException naming the first absent one.
 */
package com.gardatra.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gardatra.watermark.R;

public final class ItemVipHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView vipBenefit;

  @NonNull
  public final RecyclerView vips;

  private ItemVipHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView vipBenefit,
      @NonNull RecyclerView vips) {
    this.rootView = rootView;
    this.vipBenefit = vipBenefit;
    this.vips = vips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so root LayoutParams are not resolved and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Adding happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vip_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Because id is rewritten before each lookup, an absent vipBenefit is reported even when vips
    // is absent too.
    missingId: {
      id = R.id.vipBenefit;
      ImageView vipBenefit = rootView.findViewById(id);
      if (vipBenefit == null) {
        break missingId;
      }

      id = R.id.vips;
      RecyclerView vips = rootView.findViewById(id);
      if (vips == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after both children are found.
      return new ItemVipHeaderBinding((LinearLayout) rootView, vipBenefit, vips);
    }
    // Reached only through a break. It maps the stored id to its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
