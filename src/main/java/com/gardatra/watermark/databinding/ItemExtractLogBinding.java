/*
 * Gives typed access to the item_extract_log layout: a LinearLayout root with four TextViews. The
 * inflate overloads pass the inflated view to bind. bind casts the root, looks up each TextView by
 * id in a fixed order, and throws on the first one missing. The resulting holder's fields are
 * final and set once.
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

public final class ItemExtractLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout extractLog;

  @NonNull
  public final TextView tvCopyItem;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvDeleteItem;

  @NonNull
  public final TextView tvExtractUrl;

  private ItemExtractLogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout extractLog,
      @NonNull TextView tvCopyItem, @NonNull TextView tvCreateTime, @NonNull TextView tvDeleteItem,
      @NonNull TextView tvExtractUrl) {
    this.rootView = rootView;
    this.extractLog = extractLog;
    this.tvCopyItem = tvCopyItem;
    this.tvCreateTime = tvCreateTime;
    this.tvDeleteItem = tvDeleteItem;
    this.tvExtractUrl = tvExtractUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExtractLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root's LayoutParams are not resolved and it is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExtractLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams here. Attaching waits for the check below, which needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.item_extract_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExtractLogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root that is not a LinearLayout throws ClassCastException before any
      // id lookup runs.
      LinearLayout extractLog = (LinearLayout) rootView;

      // Lookups run tvCopyItem, tvCreateTime, tvDeleteItem, tvExtractUrl. id keeps the current
      // one, so the exception names the earliest id that is absent.
      id = R.id.tvCopyItem;
      TextView tvCopyItem = rootView.findViewById(id);
      if (tvCopyItem == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvDeleteItem;
      TextView tvDeleteItem = rootView.findViewById(id);
      if (tvDeleteItem == null) {
        break missingId;
      }

      id = R.id.tvExtractUrl;
      TextView tvExtractUrl = rootView.findViewById(id);
      if (tvExtractUrl == null) {
        break missingId;
      }

      return new ItemExtractLogBinding((LinearLayout) rootView, extractLog, tvCopyItem,
          tvCreateTime, tvDeleteItem, tvExtractUrl);
    }
    // Only the break path reaches this point. It converts the remembered id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
