/*
 * Binds the fragment_save_images layout, whose RelativeLayout root holds a save button, a
 * check-all box, a progress bar, a RecyclerView and a select-all text view. inflate builds the
 * tree and passes it to bind, which resolves the children by id in declaration order and throws
 * naming the first one absent. The root is exposed twice, through getRoot() and as
 * layoutSaveImages.
 */
package com.gardatra.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gardatra.watermark.R;

public final class FragmentSaveImagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSaveImages;

  @NonNull
  public final CheckBox checkAll;

  @NonNull
  public final RelativeLayout layoutSaveImages;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectAll;

  private FragmentSaveImagesBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSaveImages, @NonNull CheckBox checkAll,
      @NonNull RelativeLayout layoutSaveImages, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView selectAll) {
    this.rootView = rootView;
    this.btnSaveImages = btnSaveImages;
    this.checkAll = checkAll;
    this.layoutSaveImages = layoutSaveImages;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.selectAll = selectAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaveImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaveImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here attachToRoot is false, so the optional addView below does the attaching; parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.fragment_save_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaveImagesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    // On a break, control jumps past the return to the throw, with id left at the lookup that
    // failed, and the checks after it do not run.
    missingId: {
      id = R.id.btnSaveImages;
      Button btnSaveImages = rootView.findViewById(id);
      if (btnSaveImages == null) {
        break missingId;
      }

      id = R.id.checkAll;
      CheckBox checkAll = rootView.findViewById(id);
      if (checkAll == null) {
        break missingId;
      }

      // layoutSaveImages is not searched for; it is the root view cast. No id is recorded for it,
      // and a root that is not a RelativeLayout throws ClassCastException before the progressBar
      // lookup.
      RelativeLayout layoutSaveImages = (RelativeLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selectAll;
      TextView selectAll = rootView.findViewById(id);
      if (selectAll == null) {
        break missingId;
      }

      // rootView and layoutSaveImages are the same object, so the binding holds the root in two
      // fields.
      return new FragmentSaveImagesBinding((RelativeLayout) rootView, btnSaveImages, checkAll,
          layoutSaveImages, progressBar, recyclerView, selectAll);
    }
    // getResourceName turns the int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
