/*
 * Wraps the speaker_footer layout, whose LinearLayout root is the only view the binding holds.
 * Both inflate overloads inflate the layout unattached, optionally add it to the parent, then pass
 * it to bind, which checks for null and casts.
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

public final class SpeakerFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SpeakerFooterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeakerFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeakerFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply layout params, and it makes
    // inflate return the layout's own root, which is what bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.speaker_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeakerFooterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SpeakerFooterBinding((LinearLayout) rootView);
  }
}
