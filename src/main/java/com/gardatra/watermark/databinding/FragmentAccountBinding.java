/*
 * Holds the account screen's views: a ScrollView root and six SuperTextView rows. bind finds each
 * row by ID and stores it in a final field. Callers either inflate fragment_account through an
 * inflate overload or pass an existing root to bind, and both paths run the same lookups and the
 * same missing-view check. This is the only binding among these whose root, and whose getRoot
 * return type, is a ScrollView.
 */
package com.gardatra.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardatra.watermark.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SuperTextView tvAdvice;

  @NonNull
  public final SuperTextView tvBeian;

  @NonNull
  public final SuperTextView tvLogOff;

  @NonNull
  public final SuperTextView tvLogOut;

  @NonNull
  public final SuperTextView tvNickname;

  @NonNull
  public final SuperTextView tvSetting;

  private FragmentAccountBinding(@NonNull ScrollView rootView, @NonNull SuperTextView tvAdvice,
      @NonNull SuperTextView tvBeian, @NonNull SuperTextView tvLogOff,
      @NonNull SuperTextView tvLogOut, @NonNull SuperTextView tvNickname,
      @NonNull SuperTextView tvSetting) {
    this.rootView = rootView;
    this.tvAdvice = tvAdvice;
    this.tvBeian = tvBeian;
    this.tvLogOff = tvLogOff;
    this.tvLogOut = tvLogOut;
    this.tvNickname = tvNickname;
    this.tvSetting = tvSetting;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container from which to derive LayoutParams for the
    // root. The root is returned detached, and the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first row findViewById cannot find ends the block with
    // id still set to it. For example, a layout lacking tvLogOut fails after tvAdvice, tvBeian and
    // tvLogOff were found; tvNickname and tvSetting are not searched.
    missingId: {
      id = R.id.tvAdvice;
      SuperTextView tvAdvice = rootView.findViewById(id);
      if (tvAdvice == null) {
        break missingId;
      }

      id = R.id.tvBeian;
      SuperTextView tvBeian = rootView.findViewById(id);
      if (tvBeian == null) {
        break missingId;
      }

      id = R.id.tvLogOff;
      SuperTextView tvLogOff = rootView.findViewById(id);
      if (tvLogOff == null) {
        break missingId;
      }

      id = R.id.tvLogOut;
      SuperTextView tvLogOut = rootView.findViewById(id);
      if (tvLogOut == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      SuperTextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvSetting;
      SuperTextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      // The ScrollView cast requires the bound view to be the layout's root, not the parent it was
      // attached to. A root of another type throws ClassCastException here.
      return new FragmentAccountBinding((ScrollView) rootView, tvAdvice, tvBeian, tvLogOff, tvLogOut,
          tvNickname, tvSetting);
    }
    // The resource name comes from the root's Resources, so the message names the missing entry,
    // such as com.gardatra.watermark:id/tvSetting, instead of a raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
