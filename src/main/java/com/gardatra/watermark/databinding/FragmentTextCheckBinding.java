/*
 * Binds fragment_text_check: a LinearLayout root with copy, paste and check buttons, an EditText,
 * a LinearLayout named textCheckError, and two TextViews, textCheckOk and textError. inflate
 * creates the tree, and bind finds the seven children by id in order. It then either throws with
 * the name of the first missing id or builds the binding. The class holds references only and sets
 * no text or visibility itself.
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

public final class FragmentTextCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCopyText;

  @NonNull
  public final Button btnPaste;

  @NonNull
  public final Button btnTextCheck;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout textCheckError;

  @NonNull
  public final TextView textCheckOk;

  @NonNull
  public final TextView textError;

  private FragmentTextCheckBinding(@NonNull LinearLayout rootView, @NonNull Button btnCopyText,
      @NonNull Button btnPaste, @NonNull Button btnTextCheck, @NonNull EditText editText,
      @NonNull LinearLayout textCheckError, @NonNull TextView textCheckOk,
      @NonNull TextView textError) {
    this.rootView = rootView;
    this.btnCopyText = btnCopyText;
    this.btnPaste = btnPaste;
    this.btnTextCheck = btnTextCheck;
    this.editText = editText;
    this.textCheckError = textCheckError;
    this.textCheckOk = textCheckOk;
    this.textError = textError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so parent only supplies layout params; a true
    // attachToParent makes the addView below run, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_text_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextCheckBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    // Any break skips the return and reaches the throw with id at the lookup that failed. For
    // example, a missing textCheckOk reports R.id.textCheckOk, and textError is left unsearched.
    missingId: {
      id = R.id.btnCopyText;
      Button btnCopyText = rootView.findViewById(id);
      if (btnCopyText == null) {
        break missingId;
      }

      id = R.id.btnPaste;
      Button btnPaste = rootView.findViewById(id);
      if (btnPaste == null) {
        break missingId;
      }

      id = R.id.btnTextCheck;
      Button btnTextCheck = rootView.findViewById(id);
      if (btnTextCheck == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.textCheckError;
      // textCheckError is a LinearLayout found by id, separate from the root LinearLayout, and it
      // is required like the other six children.
      LinearLayout textCheckError = rootView.findViewById(id);
      if (textCheckError == null) {
        break missingId;
      }

      id = R.id.textCheckOk;
      TextView textCheckOk = rootView.findViewById(id);
      if (textCheckOk == null) {
        break missingId;
      }

      id = R.id.textError;
      TextView textError = rootView.findViewById(id);
      if (textError == null) {
        break missingId;
      }

      // Reached only when all seven children were found; the root itself must also be a
      // LinearLayout for this cast to succeed.
      return new FragmentTextCheckBinding((LinearLayout) rootView, btnCopyText, btnPaste,
          btnTextCheck, editText, textCheckError, textCheckOk, textError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
