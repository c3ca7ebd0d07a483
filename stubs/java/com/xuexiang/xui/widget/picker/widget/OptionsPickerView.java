// Stand-in for XUI's OptionsPickerView (com.xuexiang:xui), written from this project's callers.
package com.xuexiang.xui.widget.picker.widget;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;

/**
 * 单列选项选择框：标记当前选中项，点选一项即回调并关闭
 */
public class OptionsPickerView {

    private final Context mContext;
    private final String mTitle;
    private final int mSelected;
    private final OnOptionsSelectListener mListener;
    private CharSequence[] mItems = new CharSequence[0];

    public OptionsPickerView(Context context, String title, int selected, OnOptionsSelectListener listener) {
        mContext = context;
        mTitle = title;
        mSelected = selected;
        mListener = listener;
    }

    public void setPicker(Object[] items) {
        mItems = new CharSequence[items.length];
        for (int i = 0; i < items.length; i++) {
            mItems[i] = String.valueOf(items[i]);
        }
    }

    public void show() {
        // XUI's OptionsPickerView is a wheel picker that calls back on its confirm button; this
        // one is a single-choice list that calls back and closes as soon as an item is tapped.
        new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setSingleChoiceItems(mItems, mSelected, (dialog, which) -> {
                    // The listener's view is the dialog's ListView, options2 and options3 are
                    // always 0, and its return value is ignored.
                    mListener.onOptionsSelect(((AlertDialog) dialog).getListView(), which, 0, 0);
                    dialog.dismiss();
                })
                .show();
    }
}
