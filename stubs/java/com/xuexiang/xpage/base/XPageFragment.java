// Stand-in for XPage's XPageFragment (com.github.xuexiangjys:XPage), written from this project's callers.
package com.xuexiang.xpage.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.core.PageOption;

import java.io.Serializable;

/**
 * A page: its content sits in a vertical root (getRootView) that a title bar can be added to, and
 * initPage runs once the view exists.
 */
public abstract class XPageFragment extends Fragment {
    private LinearLayout rootView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = new LinearLayout(inflater.getContext());
        rootView.setOrientation(LinearLayout.VERTICAL);
        View content = inflateView(inflater, rootView);
        rootView.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPage();
    }

    /**
     * Makes the page's content view.
     */
    protected abstract View inflateView(LayoutInflater inflater, ViewGroup container);

    /**
     * Sets the page up; called after its view is made.
     */
    protected abstract void initPage();

    public View getRootView() {
        return rootView;
    }

    public String getPageName() {
        Page page = getClass().getAnnotation(Page.class);
        return page != null ? page.name() : getClass().getSimpleName();
    }

    public String getPageTitle() {
        return getPageName();
    }

    public void openNewPage(Class<? extends XPageFragment> page) {
        PageOption.to(page).open(this);
    }

    /**
     * Opens the page with one argument, a String or a Serializable.
     */
    public void openNewPage(Class<? extends XPageFragment> page, String key, Object value) {
        PageOption option = PageOption.to(page);
        if (value instanceof String) {
            option.putString(key, (String) value);
        } else {
            option.putSerializable(key, (Serializable) value);
        }
        option.open(this);
    }

    /**
     * Goes back one page; outside an XPageActivity it closes the activity.
     */
    public void popToBack() {
        FragmentActivity activity = requireActivity();
        if (activity instanceof XPageActivity) {
            ((XPageActivity) activity).popPage();
        } else {
            activity.finish();
        }
    }
}
