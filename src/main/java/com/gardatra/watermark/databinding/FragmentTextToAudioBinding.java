/*
 * Wraps the text-to-audio layout in an object with one typed field per required view. Both inflate
 * overloads build the tree from R.layout.fragment_text_to_audio and pass its root to bind. bind
 * finds eight child views by id and gives them, with the LinearLayout root, to the private
 * constructor. A view tree that already exists can go straight to bind, so every path ends there
 * and no binding is made unless all eight views were found.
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
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

public final class FragmentTextToAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTextToAudio;

  @NonNull
  public final Button btnTrySpeaker;

  @NonNull
  public final EditText etAudioText;

  @NonNull
  public final SuperTextView menuSelectSpeaker;

  @NonNull
  public final SuperTextView menuSelectSpeed;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvPaste;

  @NonNull
  public final TextView tvTextCount;

  /**
   * Private, so instances only come from bind after each argument has been checked for null.
   */
  private FragmentTextToAudioBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnTextToAudio, @NonNull Button btnTrySpeaker, @NonNull EditText etAudioText,
      @NonNull SuperTextView menuSelectSpeaker, @NonNull SuperTextView menuSelectSpeed,
      @NonNull TextView tvHistory, @NonNull TextView tvPaste, @NonNull TextView tvTextCount) {
    this.rootView = rootView;
    this.btnTextToAudio = btnTextToAudio;
    this.btnTrySpeaker = btnTrySpeaker;
    this.etAudioText = etAudioText;
    this.menuSelectSpeaker = menuSelectSpeaker;
    this.menuSelectSpeed = menuSelectSpeed;
    this.tvHistory = tvHistory;
    this.tvPaste = tvPaste;
    this.tvTextCount = tvTextCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextToAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is left detached; the
    // caller must add getRoot to a view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextToAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, not the parent; the
    // parent only supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_text_to_audio, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextToAudioBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // id always holds the lookup in progress, so the error names the first absent view in this
    // order: with etAudioText and tvPaste both gone, only etAudioText is reported.
    missingId: {
      id = R.id.btnTextToAudio;
      Button btnTextToAudio = (Button) rootView.findViewById(id);
      if (btnTextToAudio == null) {
        break missingId;
      }

      id = R.id.btnTrySpeaker;
      Button btnTrySpeaker = (Button) rootView.findViewById(id);
      if (btnTrySpeaker == null) {
        break missingId;
      }

      id = R.id.etAudioText;
      EditText etAudioText = (EditText) rootView.findViewById(id);
      if (etAudioText == null) {
        break missingId;
      }

      id = R.id.menuSelectSpeaker;
      SuperTextView menuSelectSpeaker = (SuperTextView) rootView.findViewById(id);
      if (menuSelectSpeaker == null) {
        break missingId;
      }

      id = R.id.menuSelectSpeed;
      SuperTextView menuSelectSpeed = (SuperTextView) rootView.findViewById(id);
      if (menuSelectSpeed == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = (TextView) rootView.findViewById(id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvPaste;
      TextView tvPaste = (TextView) rootView.findViewById(id);
      if (tvPaste == null) {
        break missingId;
      }

      id = R.id.tvTextCount;
      TextView tvTextCount = (TextView) rootView.findViewById(id);
      if (tvTextCount == null) {
        break missingId;
      }

      // The cast expects the layout's top element to be a LinearLayout; any other type throws
      // ClassCastException.
      return new FragmentTextToAudioBinding((LinearLayout) rootView, btnTextToAudio, btnTrySpeaker,
          etAudioText, menuSelectSpeaker, menuSelectSpeed, tvHistory, tvPaste, tvTextCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
