/*
 * Binds the fragment_select_speaker layout, a LinearLayout root holding one LinkageRecyclerView.
 * inflate creates the tree, and bind finds that single child by id, throwing with its resource
 * name if it is absent.
 */
package com.gardatra.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kunminx.linkage.LinkageRecyclerView;
import com.gardatra.watermark.R;

public final class FragmentSelectSpeakerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinkageRecyclerView linkage;

  private FragmentSelectSpeakerBinding(@NonNull LinearLayout rootView,
      @NonNull LinkageRecyclerView linkage) {
    this.rootView = rootView;
    this.linkage = linkage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the addView below is the only attach step; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_select_speaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectSpeakerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    // With a single lookup, reaching the throw always means R.id.linkage was not found under the
    // root.
    missingId: {
      id = R.id.linkage;
      LinkageRecyclerView linkage = rootView.findViewById(id);
      if (linkage == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new FragmentSelectSpeakerBinding((LinearLayout) rootView, linkage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
