/*
 * Gives typed access to the VIP center layout. inflate builds R.layout.fragment_vip_center, and
 * bind finds its five required views by id, after which the private constructor stores them with
 * the LinearLayout root in final fields. Binding fails with an exception rather than producing an
 * object with a null field.
 */
package com.gardatra.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gardatra.watermark.R;

public final class FragmentVipCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final TextView expireTag;

  /**
   * Only the RecyclerView itself is bound; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView vipExpire;

  private FragmentVipCenterBinding(@NonNull LinearLayout rootView, @NonNull Button btnPay,
      @NonNull TextView expireTag, @NonNull RecyclerView list, @NonNull TextView totalPrice,
      @NonNull TextView vipExpire) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.expireTag = expireTag;
    this.list = list;
    this.totalPrice = totalPrice;
    this.vipExpire = vipExpire;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and calling addView afterwards keeps the returned root as the layout's
    // top view while still using the parent's layout params.
    View root = inflater.inflate(R.layout.fragment_vip_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipCenterBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Views are checked from btnPay to vipExpire; if list and vipExpire are both absent, the
    // message names list because it is tried first.
    missingId: {
      id = R.id.btnPay;
      Button btnPay = (Button) rootView.findViewById(id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.expireTag;
      TextView expireTag = (TextView) rootView.findViewById(id);
      if (expireTag == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.totalPrice;
      TextView totalPrice = (TextView) rootView.findViewById(id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.vipExpire;
      TextView vipExpire = (TextView) rootView.findViewById(id);
      if (vipExpire == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentVipCenterBinding((LinearLayout) rootView, btnPay, expireTag, list,
          totalPrice, vipExpire);
    }
    // getResourceName returns the package:type/entry form of the id, which is appended to the
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
