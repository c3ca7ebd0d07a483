/*
 * Binds the fragment_save_audio layout: a LinearLayout root holding three buttons, a progress bar
 * and a text view, each exposed as a public final field. The inflate overloads build the tree and
 * finish in bind. bind looks up each child by id in a fixed order and either constructs the
 * binding or throws naming the first id it did not find.
 */
package com.gardatra.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardatra.watermark.R;

public final class FragmentSaveAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCopyLink;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final Button btnSaveVideo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView;

  private FragmentSaveAudioBinding(@NonNull LinearLayout rootView, @NonNull Button btnCopyLink,
      @NonNull Button btnPlay, @NonNull Button btnSaveVideo, @NonNull ProgressBar progressBar,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnCopyLink = btnCopyLink;
    this.btnPlay = btnPlay;
    this.btnSaveVideo = btnSaveVideo;
    this.progressBar = progressBar;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaveAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaveAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps attaching to the addView below; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_save_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaveAudioBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    // A break skips the return and lands on the throw, with id still holding the failed lookup.
    // For example, if btnPlay is absent, id is R.id.btnPlay and btnSaveVideo is never searched
    // for.
    missingId: {
      id = R.id.btnCopyLink;
      Button btnCopyLink = rootView.findViewById(id);
      if (btnCopyLink == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      Button btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnSaveVideo;
      Button btnSaveVideo = rootView.findViewById(id);
      if (btnSaveVideo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new FragmentSaveAudioBinding((LinearLayout) rootView, btnCopyLink, btnPlay,
          btnSaveVideo, progressBar, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
