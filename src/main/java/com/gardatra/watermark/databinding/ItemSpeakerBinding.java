/*
 * Gives typed access to the item_speaker layout: a LinearLayout root with an ImageView and a
 * TextView. The inflate overloads send the inflated view to bind. bind finds ivPlay, casts the
 * root, then finds tvSpeakerName, and throws on the first failure.
 */
package com.gardatra.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardatra.watermark.R;

public final class ItemSpeakerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  /**
   * The same object as rootView, because bind stores the cast root twice.
   */
  @NonNull
  public final LinearLayout speakerItem;

  @NonNull
  public final TextView tvSpeakerName;

  private ItemSpeakerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPlay,
      @NonNull LinearLayout speakerItem, @NonNull TextView tvSpeakerName) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.speakerItem = speakerItem;
    this.tvSpeakerName = tvSpeakerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    // No container, so root LayoutParams stay unresolved and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. Attaching needs it non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_speaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpeakerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivPlay;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      // The cast falls between the lookups: a missing ivPlay throws NullPointerException first,
      // then a non-LinearLayout root throws ClassCastException before tvSpeakerName is checked.
      LinearLayout speakerItem = (LinearLayout) rootView;

      id = R.id.tvSpeakerName;
      TextView tvSpeakerName = rootView.findViewById(id);
      if (tvSpeakerName == null) {
        break missingId;
      }

      return new ItemSpeakerBinding((LinearLayout) rootView, ivPlay, speakerItem, tvSpeakerName);
    }
    // Names the missing view by resource name, using the id set most recently.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
