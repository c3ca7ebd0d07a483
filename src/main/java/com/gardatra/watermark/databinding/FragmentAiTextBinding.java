/*
 * Binds the AI text screen: three buttons, two EditTexts and two count TextViews under a
 * LinearLayout root. Both inflate overloads build the view tree and then call bind. bind looks up
 * every view by ID and throws if any is absent, so all public fields are non-null once an instance
 * exists. The pairs originText/originTextCount and resultText/resultTextCount are related only by
 * name; this class does not connect them in any way.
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

public final class FragmentAiTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAiText;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final Button btnPaste;

  @NonNull
  public final EditText originText;

  @NonNull
  public final TextView originTextCount;

  @NonNull
  public final EditText resultText;

  @NonNull
  public final TextView resultTextCount;

  private FragmentAiTextBinding(@NonNull LinearLayout rootView, @NonNull Button btnAiText,
      @NonNull Button btnCopy, @NonNull Button btnPaste, @NonNull EditText originText,
      @NonNull TextView originTextCount, @NonNull EditText resultText,
      @NonNull TextView resultTextCount) {
    this.rootView = rootView;
    this.btnAiText = btnAiText;
    this.btnCopy = btnCopy;
    this.btnPaste = btnPaste;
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
  public static FragmentAiTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself. A non-null parent only provides LayoutParams, and
    // attaching happens below when requested. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_ai_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiTextBinding bind(@NonNull View rootView) {
    int id;
    // There are seven lookups, and the error reports only the first gap. If both originText and
    // resultText were missing, id stops at originText, and only that ID appears in the exception.
    missingId: {
      id = R.id.btnAiText;
      Button btnAiText = rootView.findViewById(id);
      if (btnAiText == null) {
        break missingId;
      }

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

      id = R.id.originText;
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

      // The constructor takes the views in alphabetical field order, so adding a view means
      // updating the field list, this call and the constructor together.
      return new FragmentAiTextBinding((LinearLayout) rootView, btnAiText, btnCopy, btnPaste,
          originText, originTextCount, resultText, resultTextCount);
    }
    // The message joins a fixed prefix with the resource name, for example ending in
    // com.gardatra.watermark:id/resultTextCount when that count view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
