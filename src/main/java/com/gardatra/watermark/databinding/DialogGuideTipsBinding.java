/*
 * Wraps the guide-tips dialog layout by exposing its root LinearLayout and seven child views (a
 * checkbox, two images, two texts and two alpha buttons) as final fields. Both inflate overloads
 * build the view tree and then call bind, and bind is the only place that looks views up and
 * checks that they exist. A binding object is therefore created only after every required view has
 * been found. The private constructor sets each field once.
 */
package com.gardatra.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.gardatra.watermark.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public final class DialogGuideTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbIgnore;

  @NonNull
  public final XUIAlphaImageView ivClose;

  @NonNull
  public final AppCompatImageView ivTop;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final XUIAlphaTextView tvNext;

  @NonNull
  public final XUIAlphaTextView tvPrevious;

  @NonNull
  public final TextView tvTitle;

  private DialogGuideTipsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatCheckBox cbIgnore,
      @NonNull XUIAlphaImageView ivClose, @NonNull AppCompatImageView ivTop,
      @NonNull TextView tvContent, @NonNull XUIAlphaTextView tvNext,
      @NonNull XUIAlphaTextView tvPrevious, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbIgnore = cbIgnore;
    this.ivClose = ivClose;
    this.ivTop = ivTop;
    this.tvContent = tvContent;
    this.tvNext = tvNext;
    this.tvPrevious = tvPrevious;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the inflater does not attach the root. A non-null parent still
    // supplies LayoutParams for the root. Attaching is done separately below, so bind receives the
    // layout's own root and not the parent. A true flag with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_guide_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideTipsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup. Breaking out of this labeled block
    // therefore leaves id naming the first view that was not found, and the views after it are
    // never searched.
    missingId: {
      id = R.id.cb_ignore;
      AppCompatCheckBox cbIgnore = rootView.findViewById(id);
      if (cbIgnore == null) {
        break missingId;
      }

      id = R.id.iv_close;
      XUIAlphaImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_top;
      AppCompatImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_next;
      XUIAlphaTextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_previous;
      XUIAlphaTextView tvPrevious = rootView.findViewById(id);
      if (tvPrevious == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the view passed in is a LinearLayout. Any other root type fails here with
      // ClassCastException, after all seven lookups have succeeded.
      return new DialogGuideTipsBinding((LinearLayout) rootView, cbIgnore, ivClose, ivTop,
          tvContent, tvNext, tvPrevious, tvTitle);
    }
    // getResourceName returns the package:type/entry form. A layout without tv_next therefore
    // produces a message ending in com.gardatra.watermark:id/tv_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
