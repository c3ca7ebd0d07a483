/*
 * Binds the fragment_short_text layout: a LinearLayout root with copy, paste and short-text
 * buttons, plus two EditText fields, origin and result, each with a count TextView. inflate builds
 * the tree, and bind resolves all seven children by id in declaration order. The first absent
 * child stops the search and is named in the exception. The fields are final, so a binding keeps
 * the views found at bind time.
 */
package com.gardatra.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardatra.watermark.R;

public final class FragmentShortTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final Button btnPaste;

  @NonNull
  public final Button btnShortText;

  @NonNull
  public final EditText originText;

  @NonNull
  public final TextView originTextCount;

  @NonNull
  public final EditText resultText;

  @NonNull
  public final TextView resultTextCount;

  private FragmentShortTextBinding(@NonNull LinearLayout rootView, @NonNull Button btnCopy,
      @NonNull Button btnPaste, @NonNull Button btnShortText, @NonNull EditText originText,
      @NonNull TextView originTextCount, @NonNull EditText resultText,
      @NonNull TextView resultTextCount) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnPaste = btnPaste;
    this.btnShortText = btnShortText;
    this.originText = originText;
    this.originTextCount = originTextCount;
    this.resultText = resultText;
    this.resultTextCount = resultTextCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attaching happens during inflation; the addView below does it, and it requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_short_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    // Seven checks guard one return, and a break from any of them jumps to the throw with id at
    // the failed lookup. For example, a missing resultText reports R.id.resultText, and
    // resultTextCount is never checked.
    missingId: {
      id = R.id.btnCopy;
      Button btnCopy = rootView.findViewById(id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnPaste;
      Button btnPaste = rootView.findViewById(id);
      if (btnPaste == null) {
        break missingId;
      }

      id = R.id.btnShortText;
      Button btnShortText = rootView.findViewById(id);
      if (btnShortText == null) {
        break missingId;
      }

      id = R.id.originText;
      // findViewById's generic result is assigned to EditText, so a view with this id of an
      // unrelated class fails with ClassCastException here rather than with the missing-view
      // message.
      EditText originText = rootView.findViewById(id);
      if (originText == null) {
        break missingId;
      }

      id = R.id.originTextCount;
      TextView originTextCount = rootView.findViewById(id);
      if (originTextCount == null) {
        break missingId;
      }

      id = R.id.resultText;
      EditText resultText = rootView.findViewById(id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.resultTextCount;
      TextView resultTextCount = rootView.findViewById(id);
      if (resultTextCount == null) {
        break missingId;
      }

      // Reached only after all seven lookups return non-null views.
      return new FragmentShortTextBinding((LinearLayout) rootView, btnCopy, btnPaste, btnShortText,
          originText, originTextCount, resultText, resultTextCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
