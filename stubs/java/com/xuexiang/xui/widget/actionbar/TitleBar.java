// Stand-in for XUI's TitleBar (com.xuexiang:xui), written from this project's callers.
package com.xuexiang.xui.widget.actionbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 标题栏：左侧返回箭头，中间标题
 */
public class TitleBar extends FrameLayout {

    private final TextView mLeftView;
    private final TextView mTitleView;

    public TitleBar(Context context) {
        this(context, null);
    }

    /**
     * The attribute set is only handed to FrameLayout, and the colour, sizes and arrow are fixed
     * here, unlike XUI's TitleBar, which reads its own XML attributes.
     */
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (48 * density));
        setBackgroundColor(Color.parseColor("#299EE3"));

        mLeftView = new TextView(context);
        mLeftView.setText("←");
        mLeftView.setTextSize(20);
        mLeftView.setTextColor(Color.WHITE);
        mLeftView.setGravity(Gravity.CENTER);
        mLeftView.setMinWidth((int) (48 * density));
        addView(mLeftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));

        mTitleView = new TextView(context);
        mTitleView.setTextSize(18);
        mTitleView.setTextColor(Color.WHITE);
        addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public TitleBar setTitle(CharSequence title) {
        mTitleView.setText(title);
        return this;
    }

    public TitleBar setLeftClickListener(OnClickListener listener) {
        mLeftView.setOnClickListener(listener);
        return this;
    }

    /**
     * 沉浸式：顶部留出状态栏高度
     */
    public TitleBar setImmersive(boolean immersive) {
        int top = 0;
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (immersive && id > 0) {
            top = getResources().getDimensionPixelSize(id);
        }
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
        return this;
    }
}
