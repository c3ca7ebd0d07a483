/*
 * Gives typed access to the item_vip_footer layout: a LinearLayout root holding one RecyclerView.
 * The inflate overloads pass the view to bind, which finds the RecyclerView by id or throws naming
 * it.
 */
package com.gardatra.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gardatra.watermark.R;

public final class ItemVipFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView notices;

  private ItemVipFooterBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView notices) {
    this.rootView = rootView;
    this.notices = notices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so no parent LayoutParams apply and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes LayoutParams only. A true attachToParent needs it non-null.
    View root = inflater.inflate(R.layout.item_vip_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, id is set only on the failure path, just before the break that reads
      // it.
      RecyclerView notices = rootView.findViewById(R.id.notices);
      if (notices == null) {
        id = R.id.notices;
        break missingId;
      }
      // The root is cast only after the RecyclerView is found, so a wrong root type surfaces as
      // ClassCastException here.
      return new ItemVipFooterBinding((LinearLayout) rootView, notices);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
