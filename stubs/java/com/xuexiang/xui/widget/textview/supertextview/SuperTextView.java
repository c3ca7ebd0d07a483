// Stand-in for XUI's SuperTextView (com.xuexiang:xui), written from this project's callers.
package com.xuexiang.xui.widget.textview.supertextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 一行左右两段文字的菜单项，android:text 作为左侧文字
 */
public class SuperTextView extends LinearLayout {

    private final TextView mRightView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight((int) (48 * density));

        // Only android:text is read, as the left text; XUI's SuperTextView takes its texts from
        // its own attributes such as sLeftTextString.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        TextView leftView = new TextView(context);
        leftView.setText(a.getText(0));
        a.recycle();
        leftView.setTextColor(Color.BLACK);
        addView(leftView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mRightView = new TextView(context);
        mRightView.setTextColor(Color.GRAY);
        addView(mRightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public SuperTextView setRightString(CharSequence text) {
        mRightView.setText(text);
        return this;
    }
}
