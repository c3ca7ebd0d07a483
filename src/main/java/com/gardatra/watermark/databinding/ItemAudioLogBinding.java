/*
 * Gives typed access to the views of the item_audio_log layout: a LinearLayout root and five
 * TextViews inside it. The inflate overloads hand the inflated view to bind. bind looks up the
 * five TextViews by id and throws a NullPointerException naming the first one it cannot find.
 */
package com.gardatra.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardatra.watermark.R;

public final class ItemAudioLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, because bind stores the cast root in both fields.
   */
  @NonNull
  public final LinearLayout audioLog;

  @NonNull
  public final TextView audioText;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView saveAudio;

  @NonNull
  public final TextView textToAudio;

  @NonNull
  public final TextView wordCount;

  private ItemAudioLogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout audioLog,
      @NonNull TextView audioText, @NonNull TextView createTime, @NonNull TextView saveAudio,
      @NonNull TextView textToAudio, @NonNull TextView wordCount) {
    this.rootView = rootView;
    this.audioLog = audioLog;
    this.audioText = audioText;
    this.createTime = createTime;
    this.saveAudio = saveAudio;
    this.textToAudio = textToAudio;
    this.wordCount = wordCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioLogBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated without a container, so LayoutParams are not resolved for the root and
    // it is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching happens below, and only when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_audio_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioLogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any id is checked.
      LinearLayout audioLog = (LinearLayout) rootView;

      // Each failed lookup leaves id set to the missing view's id. For example, if createTime is
      // absent, the thrown message names createTime, even when later ids are absent too.
      id = R.id.audioText;
      TextView audioText = rootView.findViewById(id);
      if (audioText == null) {
        break missingId;
      }

      id = R.id.createTime;
      TextView createTime = rootView.findViewById(id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.saveAudio;
      TextView saveAudio = rootView.findViewById(id);
      if (saveAudio == null) {
        break missingId;
      }

      id = R.id.textToAudio;
      TextView textToAudio = rootView.findViewById(id);
      if (textToAudio == null) {
        break missingId;
      }

      id = R.id.wordCount;
      TextView wordCount = rootView.findViewById(id);
      if (wordCount == null) {
        break missingId;
      }

      return new ItemAudioLogBinding((LinearLayout) rootView, audioLog, audioText, createTime,
          saveAudio, textToAudio, wordCount);
    }
    // Reached only through a break. It turns the stored id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
