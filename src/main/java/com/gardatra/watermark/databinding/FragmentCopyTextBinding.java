/*
 * Binds the copy-text layout: a LinearLayout root holding a copy button and a TextView. bind finds
 * both views by ID and throws if either is missing, and the two inflate overloads build the view
 * tree and pass it to bind.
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
import androidx.viewbinding.ViewBinding;

import com.gardatra.watermark.R;

public final class FragmentCopyTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final TextView textView;

  private FragmentCopyTextBinding(@NonNull LinearLayout rootView, @NonNull Button btnCopy,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCopyTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCopyTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. A given parent only supplies
    // LayoutParams, and addView below attaches the root when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_copy_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCopyTextBinding bind(@NonNull View rootView) {
    int id;
    // btnCopy is checked before textView. If both are missing, the exception names btnCopy.
    missingId: {
      id = R.id.btnCopy;
      Button btnCopy = rootView.findViewById(id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the bound view to be the layout's LinearLayout root; any other type
      // throws ClassCastException.
      return new FragmentCopyTextBinding((LinearLayout) rootView, btnCopy, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
