/*
 * Binds the web view screen. inflate builds R.layout.fragment_web_view, and bind finds two
 * Buttons, two ProgressBars and a WebView by id and passes them with the LinearLayout root to the
 * private constructor. An exception replaces the binding if any one of the five is missing.
 */
package com.gardatra.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardatra.watermark.R;

public final class FragmentWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSaveImages;

  @NonNull
  public final Button btnSaveVideo;

  /**
   * progressBar and webProgressBar share a type but have separate ids, so each is looked up on its
   * own.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar webProgressBar;

  /**
   * Only the reference is kept; no settings, client or URL are applied to the WebView here.
   */
  @NonNull
  public final WebView webView;

  private FragmentWebViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnSaveImages,
      @NonNull Button btnSaveVideo, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar webProgressBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnSaveImages = btnSaveImages;
    this.btnSaveVideo = btnSaveVideo;
    this.progressBar = progressBar;
    this.webProgressBar = webProgressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the LinearLayout root; the parent, if given, only
    // supplies layout params before the manual addView.
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Order runs btnSaveImages, btnSaveVideo, progressBar, webProgressBar, webView; with both
    // progress bars absent the error names progressBar, the earlier one.
    missingId: {
      id = R.id.btnSaveImages;
      Button btnSaveImages = (Button) rootView.findViewById(id);
      if (btnSaveImages == null) {
        break missingId;
      }

      id = R.id.btnSaveVideo;
      Button btnSaveVideo = (Button) rootView.findViewById(id);
      if (btnSaveVideo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webProgressBar;
      ProgressBar webProgressBar = (ProgressBar) rootView.findViewById(id);
      if (webProgressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout at the layout's top, or ClassCastException is thrown.
      return new FragmentWebViewBinding((LinearLayout) rootView, btnSaveImages, btnSaveVideo,
          progressBar, webProgressBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
