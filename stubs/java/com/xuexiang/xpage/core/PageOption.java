// Stand-in for XPage's PageOption (com.github.xuexiangjys:XPage), written from this project's callers.
package com.xuexiang.xpage.core;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.base.XPageFragment;

import java.io.Serializable;

/**
 * Opens a page with its arguments: in the current activity when that is an XPageActivity and no
 * new activity is asked for, otherwise in a new XPageActivity.
 */
public class PageOption {
    private final Class<? extends XPageFragment> page;
    private final Bundle args = new Bundle();
    private boolean newActivity;

    private PageOption(Class<? extends XPageFragment> page) {
        this.page = page;
    }

    public static PageOption to(Class<? extends XPageFragment> page) {
        return new PageOption(page);
    }

    public PageOption setNewActivity(boolean newActivity) {
        this.newActivity = newActivity;
        return this;
    }

    public PageOption putString(String key, String value) {
        args.putString(key, value);
        return this;
    }

    public PageOption putSerializable(String key, Serializable value) {
        args.putSerializable(key, value);
        return this;
    }

    public void open(Fragment from) {
        FragmentActivity activity = from.requireActivity();
        if (!newActivity && activity instanceof XPageActivity) {
            ((XPageActivity) activity).openPage(page.getName(), args);
        } else {
            activity.startActivity(new Intent(activity, XPageActivity.class)
                    .putExtra(XPageActivity.KEY_PAGE, page.getName())
                    .putExtra(XPageActivity.KEY_ARGS, args));
        }
    }
}
