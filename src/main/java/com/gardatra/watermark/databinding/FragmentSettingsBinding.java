/*
 * Binds the fragment_settings layout, whose root is a SmartRefreshLayout holding six SuperTextView
 * menu rows exposed as public fields. inflate builds the tree, and bind finds each row by id in a
 * fixed order, constructing the binding only when all six are present. getRoot returns the
 * SmartRefreshLayout type, so callers can use its methods without a cast.
 */
package com.gardatra.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.gardatra.watermark.R;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SuperTextView menuChangeAccount;

  @NonNull
  public final SuperTextView menuCommon;

  @NonNull
  public final SuperTextView menuHelper;

  @NonNull
  public final SuperTextView menuLogout;

  @NonNull
  public final SuperTextView menuPrivacy;

  @NonNull
  public final SuperTextView menuPush;

  private FragmentSettingsBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SuperTextView menuChangeAccount, @NonNull SuperTextView menuCommon,
      @NonNull SuperTextView menuHelper, @NonNull SuperTextView menuLogout,
      @NonNull SuperTextView menuPrivacy, @NonNull SuperTextView menuPush) {
    this.rootView = rootView;
    this.menuChangeAccount = menuChangeAccount;
    this.menuCommon = menuCommon;
    this.menuHelper = menuHelper;
    this.menuLogout = menuLogout;
    this.menuPrivacy = menuPrivacy;
    this.menuPush = menuPush;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView on request means parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    // A failed lookup breaks out to the throw with id set to that row. For example, a missing
    // menu_logout is the id reported, and menu_privacy and menu_push are never searched for.
    missingId: {
      id = R.id.menu_change_account;
      SuperTextView menuChangeAccount = rootView.findViewById(id);
      if (menuChangeAccount == null) {
        break missingId;
      }

      id = R.id.menu_common;
      SuperTextView menuCommon = rootView.findViewById(id);
      if (menuCommon == null) {
        break missingId;
      }

      id = R.id.menu_helper;
      SuperTextView menuHelper = rootView.findViewById(id);
      if (menuHelper == null) {
        break missingId;
      }

      id = R.id.menu_logout;
      SuperTextView menuLogout = rootView.findViewById(id);
      if (menuLogout == null) {
        break missingId;
      }

      id = R.id.menu_privacy;
      SuperTextView menuPrivacy = rootView.findViewById(id);
      if (menuPrivacy == null) {
        break missingId;
      }

      id = R.id.menu_push;
      SuperTextView menuPush = rootView.findViewById(id);
      if (menuPush == null) {
        break missingId;
      }

      // The root is cast to SmartRefreshLayout, so a layout with any other root class throws
      // ClassCastException here.
      return new FragmentSettingsBinding((SmartRefreshLayout) rootView, menuChangeAccount,
          menuCommon, menuHelper, menuLogout, menuPrivacy, menuPush);
    }
    // getResourceName yields the id's full resource name, with package, type and entry, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
