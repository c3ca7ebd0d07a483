/*
 * Base for dialog fragments. onCreateView asks the subclass for its root view and keeps it, then
 * runs the three init hooks in that order, so listeners are set after the views and data exist.
 * findViewById searches only inside that kept root.
 */
package com.gardatra.watermark.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Dialog base: makes the layout, then runs initViews, initDatum and initListeners in that order.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * This is null until onCreateView runs, so findViewById works only from the init hooks onward.
     */
    private View rootView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = getLayoutView(inflater, container, savedInstanceState);
        initViews();
        initDatum();
        initListeners();
        return rootView;
    }

    protected abstract View getLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initViews() {
    }

    protected void initDatum() {
    }

    protected void initListeners() {
    }

    protected View findViewById(int id) {
        return rootView.findViewById(id);
    }
}
