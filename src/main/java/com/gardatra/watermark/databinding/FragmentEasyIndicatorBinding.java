/*
 * Binds a layout whose LinearLayout root holds an XUI tab indicator and a ViewPager, exposing both
 * as non-null fields. The inflate overloads load fragment_easy_indicator and pass the root to
 * bind. bind looks up the indicator first and the pager second, and throws on the first one
 * missing. Because the fields are fixed at construction, a binding either has both views or is
 * never created.
 */
package com.gardatra.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.gardatra.watermark.R;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;

public final class FragmentEasyIndicatorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EasyIndicator easyIndicator;

    @NonNull
    public final ViewPager viewPager;

    private FragmentEasyIndicatorBinding(@NonNull LinearLayout rootView,
            @NonNull EasyIndicator easyIndicator, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.easyIndicator = easyIndicator;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEasyIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEasyIndicatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters, and attaching happens through addView.
        // That call needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_easy_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEasyIndicatorBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.easy_indicator;
            EasyIndicator easyIndicator = rootView.findViewById(id);
            if (easyIndicator == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            return new FragmentEasyIndicatorBinding((LinearLayout) rootView, easyIndicator,
                    viewPager);
        }
        // id still holds whichever lookup failed. If both views are missing, only easy_indicator
        // is reported, because the block breaks before view_pager is tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
