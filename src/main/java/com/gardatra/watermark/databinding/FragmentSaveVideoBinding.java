/*
 * Binds the fragment_save_video layout: a LinearLayout root with copy and save buttons, an
 * ExoPlayer PlayerView and a progress bar. inflate builds the tree and hands it to bind. bind
 * looks up the four children by id and either throws naming the first absent one or builds the
 * binding. saveVideoRootView is not a separate view but the root again.
 */
package com.gardatra.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.gardatra.watermark.R;

public final class FragmentSaveVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCopyUrl;

  @NonNull
  public final Button btnSaveVideo;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout saveVideoRootView;

  private FragmentSaveVideoBinding(@NonNull LinearLayout rootView, @NonNull Button btnCopyUrl,
      @NonNull Button btnSaveVideo, @NonNull PlayerView playerView,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout saveVideoRootView) {
    this.rootView = rootView;
    this.btnCopyUrl = btnCopyUrl;
    this.btnSaveVideo = btnSaveVideo;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.saveVideoRootView = saveVideoRootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaveVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the view joins parent only through the addView below;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_save_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaveVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    // A break skips the return and reaches the throw with id set to the failed lookup. For
    // example, a missing playerView leaves id at R.id.playerView, and progressBar is never
    // searched for.
    missingId: {
      id = R.id.btnCopyUrl;
      Button btnCopyUrl = rootView.findViewById(id);
      if (btnCopyUrl == null) {
        break missingId;
      }

      id = R.id.btnSaveVideo;
      Button btnSaveVideo = rootView.findViewById(id);
      if (btnSaveVideo == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup, so it can never trigger the
      // missing-view path; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout saveVideoRootView = (LinearLayout) rootView;

      return new FragmentSaveVideoBinding((LinearLayout) rootView, btnCopyUrl, btnSaveVideo,
          playerView, progressBar, saveVideoRootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
