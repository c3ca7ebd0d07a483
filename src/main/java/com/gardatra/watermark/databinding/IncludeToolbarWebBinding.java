/*
 * Gives typed access to the views of the include_toolbar_web layout: a Toolbar root holding three
 * XUIAlphaImageView buttons, a title TextView and a divider View. Both inflate overloads end in
 * bind. bind can also be called on a root that is already inflated. bind finds each child by id
 * and builds the holder only when all five are present; otherwise it throws.
 */
package com.gardatra.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.gardatra.watermark.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;

public final class IncludeToolbarWebBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to Toolbar, so a root of any other class fails
   * with ClassCastException.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final XUIAlphaImageView ivBack;

  @NonNull
  public final XUIAlphaImageView ivFinish;

  @NonNull
  public final XUIAlphaImageView ivMore;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final View viewLine;

  private IncludeToolbarWebBinding(@NonNull Toolbar rootView, @NonNull XUIAlphaImageView ivBack,
      @NonNull XUIAlphaImageView ivFinish, @NonNull XUIAlphaImageView ivMore,
      @NonNull TextView toolbarTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFinish = ivFinish;
    this.ivMore = ivMore;
    this.toolbarTitle = toolbarTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolbarWebBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no container LayoutParams and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolbarWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build LayoutParams for the parent's type
    // while the attaching is left to the next step.
    View root = inflater.inflate(R.layout.include_toolbar_web, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeToolbarWebBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id looked up last, so breaking out reports the first missing child,
    // checked in the order iv_back, iv_finish, iv_more, toolbar_title, view_line.
    missingId: {
      id = R.id.iv_back;
      XUIAlphaImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      XUIAlphaImageView ivFinish = rootView.findViewById(id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_more;
      XUIAlphaImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      return new IncludeToolbarWebBinding((Toolbar) rootView, ivBack, ivFinish, ivMore,
          toolbarTitle, viewLine);
    }
    // getResourceName turns the int id into its resource name, so the message names the id instead
    // of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
