/*
 * Binds a layout whose root is a SmartRefreshLayout wrapping a LollipopFixedWebView, exposing the
 * root both through getRoot and as the refreshLayout field. inflate loads fragment_pulldown_web
 * and passes its root to bind. bind casts the root once for refreshLayout and looks up only the
 * web view.
 */
package com.gardatra.watermark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.gardatra.watermark.R;
import com.gardatra.watermark.core.webview.LollipopFixedWebView;

public final class FragmentPulldownWebBinding implements ViewBinding {
    /**
     * Holds the same object as refreshLayout, since both are assigned from the one root in bind.
     */
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final LollipopFixedWebView webView;

    private FragmentPulldownWebBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull LollipopFixedWebView webView) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.webView = webView;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPulldownWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPulldownWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_pulldown_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPulldownWebBinding bind(@NonNull View rootView) {
        // The root view itself is the refresh layout.
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

        // The cast above has already run, so a root of the wrong type throws ClassCastException
        // before the web view is searched for.
        int id = R.id.webView;
        LollipopFixedWebView webView = rootView.findViewById(id);
        if (webView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // rootView is cast a second time here, yielding the same object already stored in
        // refreshLayout.
        return new FragmentPulldownWebBinding((SmartRefreshLayout) rootView, refreshLayout, webView
        );
    }
}
