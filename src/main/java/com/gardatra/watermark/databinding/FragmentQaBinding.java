/*
 * Wraps the inflated fragment_qa layout in a ViewBinding that exposes only its root, which must be
 * a LinearLayout. The inflate overloads build the view tree and pass it to bind, which wraps the
 * root without looking up any child views.
 */
package com.gardatra.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardatra.watermark.R;

public final class FragmentQaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentQaBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply only layout params, and attaching
    // happens once, below, on request. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_qa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQaBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null argument at run time, so the check is explicit.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a LinearLayout, or this cast throws ClassCastException.
    return new FragmentQaBinding((LinearLayout) rootView);
  }
}
