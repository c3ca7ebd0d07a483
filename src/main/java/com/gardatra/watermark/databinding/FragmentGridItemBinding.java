/*
 * Wraps a grid item layout whose only bound view is its LinearLayout root. No child lookups are
 * made, so bind succeeds for any non-null LinearLayout. The inflate overloads load
 * fragment_grid_item and pass the root through bind.
 */
package com.gardatra.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gardatra.watermark.R;

public final class FragmentGridItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private FragmentGridItemBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGridItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGridItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_grid_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGridItemBinding bind(@NonNull View rootView) {
        // With no children to look up, this explicit check is the only guard against a null root.
        // Without it, casting null below would succeed and the binding would hold a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new FragmentGridItemBinding((LinearLayout) rootView);
    }
}
