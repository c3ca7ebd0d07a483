/*
 * Binds the video MD5-change screen: a LinearLayout root with three buttons, three nested
 * LinearLayout boxes, an ExoPlayer PlayerView, and five TextViews for the original and result MD5
 * values and the video's duration, resolution and size. bind looks up all eleven views by ID in
 * alphabetical order and builds the binding only if every one is found. Otherwise it reports the
 * first missing ID. Both inflate overloads produce the view tree and hand it to bind. The fields
 * are final and set once.
 */
package com.gardatra.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.gardatra.watermark.R;

/**
 * Visibility of the selection and result boxes is not managed here. This class only holds
 * references, and any switching between selectVideoBox and resultBox is left to its callers.
 */
public final class FragmentChangeMd5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReSelectVideo;

  @NonNull
  public final Button btnSaveVideo;

  @NonNull
  public final Button btnSelectVideo;

  @NonNull
  public final LinearLayout contactLayout;

  /**
   * This field holds the PlayerView widget only. No player is created or attached by this class.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final LinearLayout resultBox;

  @NonNull
  public final LinearLayout selectVideoBox;

  @NonNull
  public final TextView tvOriginMd5;

  @NonNull
  public final TextView tvResultMd5;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final TextView tvVideoResolution;

  @NonNull
  public final TextView tvVideoSize;

  private FragmentChangeMd5Binding(@NonNull LinearLayout rootView,
      @NonNull Button btnReSelectVideo, @NonNull Button btnSaveVideo,
      @NonNull Button btnSelectVideo, @NonNull LinearLayout contactLayout,
      @NonNull PlayerView playerView, @NonNull LinearLayout resultBox,
      @NonNull LinearLayout selectVideoBox, @NonNull TextView tvOriginMd5,
      @NonNull TextView tvResultMd5, @NonNull TextView tvVideoDuration,
      @NonNull TextView tvVideoResolution, @NonNull TextView tvVideoSize) {
    this.rootView = rootView;
    this.btnReSelectVideo = btnReSelectVideo;
    this.btnSaveVideo = btnSaveVideo;
    this.btnSelectVideo = btnSelectVideo;
    this.contactLayout = contactLayout;
    this.playerView = playerView;
    this.resultBox = resultBox;
    this.selectVideoBox = selectVideoBox;
    this.tvOriginMd5 = tvOriginMd5;
    this.tvResultMd5 = tvResultMd5;
    this.tvVideoDuration = tvVideoDuration;
    this.tvVideoResolution = tvVideoResolution;
    this.tvVideoSize = tvVideoSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeMd5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeMd5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflation from attaching the root. A non-null parent still yields
    // matching LayoutParams, and attaching happens below only when requested. A true flag with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_change_md5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeMd5Binding bind(@NonNull View rootView) {
    int id;
    // The eleven lookups share one labeled block. id is overwritten before each lookup, so after a
    // break it holds the view that failed. For example, if tvResultMd5 is missing, the eight views
    // before it were found but are discarded, and the three after it are never searched.
    missingId: {
      id = R.id.btnReSelectVideo;
      Button btnReSelectVideo = rootView.findViewById(id);
      if (btnReSelectVideo == null) {
        break missingId;
      }

      id = R.id.btnSaveVideo;
      Button btnSaveVideo = rootView.findViewById(id);
      if (btnSaveVideo == null) {
        break missingId;
      }

      id = R.id.btnSelectVideo;
      Button btnSelectVideo = rootView.findViewById(id);
      if (btnSelectVideo == null) {
        break missingId;
      }

      id = R.id.contactLayout;
      LinearLayout contactLayout = rootView.findViewById(id);
      if (contactLayout == null) {
        break missingId;
      }

      // findViewById is generic, so assigning to PlayerView needs no explicit cast. A view with
      // this ID but of another class throws ClassCastException here, not the missing-view
      // exception.
      id = R.id.playerView;
      PlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.resultBox;
      LinearLayout resultBox = rootView.findViewById(id);
      if (resultBox == null) {
        break missingId;
      }

      id = R.id.selectVideoBox;
      LinearLayout selectVideoBox = rootView.findViewById(id);
      if (selectVideoBox == null) {
        break missingId;
      }

      id = R.id.tvOriginMd5;
      TextView tvOriginMd5 = rootView.findViewById(id);
      if (tvOriginMd5 == null) {
        break missingId;
      }

      id = R.id.tvResultMd5;
      TextView tvResultMd5 = rootView.findViewById(id);
      if (tvResultMd5 == null) {
        break missingId;
      }

      id = R.id.tvVideoDuration;
      TextView tvVideoDuration = rootView.findViewById(id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      id = R.id.tvVideoResolution;
      TextView tvVideoResolution = rootView.findViewById(id);
      if (tvVideoResolution == null) {
        break missingId;
      }

      id = R.id.tvVideoSize;
      TextView tvVideoSize = rootView.findViewById(id);
      if (tvVideoSize == null) {
        break missingId;
      }

      // The constructor arguments follow the alphabetical field order. Changing the layout's views
      // means updating the fields, this call and the constructor together.
      return new FragmentChangeMd5Binding((LinearLayout) rootView, btnReSelectVideo, btnSaveVideo,
          btnSelectVideo, contactLayout, playerView, resultBox, selectVideoBox, tvOriginMd5,
          tvResultMd5, tvVideoDuration, tvVideoResolution, tvVideoSize);
    }
    // The missing view is named through the root's Resources, so the message shows the entry, such
    // as com.gardatra.watermark:id/tvVideoSize, instead of the integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
