/*
 * Binds the AI writing screen: a LinearLayout root, a button, and two EditTexts for the title and
 * keywords. bind looks up the three views in order and builds the binding only when all of them
 * exist. The inflate overloads differ only in whether a parent supplies LayoutParams and receives
 * the new root.
 */
package com.gardatra.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardatra.watermark.R;

public final class FragmentAiWriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAiWrite;

  @NonNull
  public final EditText etKeywords;

  @NonNull
  public final EditText etTitle;

  private FragmentAiWriteBinding(@NonNull LinearLayout rootView, @NonNull Button btnAiWrite,
      @NonNull EditText etKeywords, @NonNull EditText etTitle) {
    this.rootView = rootView;
    this.btnAiWrite = btnAiWrite;
    this.etKeywords = etKeywords;
    this.etTitle = etTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiWriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the root. The parent, when present, only
    // supplies LayoutParams, and addView below does the attaching if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ai_write, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiWriteBinding bind(@NonNull View rootView) {
    int id;
    // The button is searched first, then etKeywords, then etTitle. A missing etKeywords therefore
    // stops the search before etTitle, and the error names etKeywords.
    missingId: {
      id = R.id.btnAiWrite;
      Button btnAiWrite = rootView.findViewById(id);
      if (btnAiWrite == null) {
        break missingId;
      }

      id = R.id.etKeywords;
      EditText etKeywords = rootView.findViewById(id);
      if (etKeywords == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      // The cast expects the bound view to be the layout's LinearLayout root. Any other type
      // throws ClassCastException here.
      return new FragmentAiWriteBinding((LinearLayout) rootView, btnAiWrite, etKeywords, etTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
