/*
 * Gives typed access to the item_charge layout: a LinearLayout root with two TextViews. The
 * inflate overloads feed bind. bind finds both TextViews by id, then reuses the root itself as the
 * chargeItem field.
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

public final class ItemChargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chargeAmount;

  @NonNull
  public final TextView chargeDiscount;

  /**
   * The same object as rootView, because the root is cast and stored in both fields.
   */
  @NonNull
  public final LinearLayout chargeItem;

  private ItemChargeBinding(@NonNull LinearLayout rootView, @NonNull TextView chargeAmount,
      @NonNull TextView chargeDiscount, @NonNull LinearLayout chargeItem) {
    this.rootView = rootView;
    this.chargeAmount = chargeAmount;
    this.chargeDiscount = chargeDiscount;
    this.chargeItem = chargeItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides LayoutParams only. A true attachToParent then adds the view and requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChargeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the last lookup, so a failure reports chargeAmount before chargeDiscount.
    missingId: {
      id = R.id.chargeAmount;
      TextView chargeAmount = rootView.findViewById(id);
      if (chargeAmount == null) {
        break missingId;
      }

      id = R.id.chargeDiscount;
      TextView chargeDiscount = rootView.findViewById(id);
      if (chargeDiscount == null) {
        break missingId;
      }

      // This cast comes after both lookups, so a missing child gives NullPointerException before a
      // wrong root type gives ClassCastException.
      LinearLayout chargeItem = (LinearLayout) rootView;

      return new ItemChargeBinding((LinearLayout) rootView, chargeAmount, chargeDiscount,
          chargeItem);
    }
    // Shows the full resource name of the missing id, not its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
