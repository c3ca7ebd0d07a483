// Stand-in for XUI's XUIAlphaImageView (com.xuexiang:xui), written from this project's callers.
package com.xuexiang.xui.widget.alpha;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 按下时变半透明的 ImageView
 */
public class XUIAlphaImageView extends AppCompatImageView {

    public XUIAlphaImageView(Context context) {
        super(context);
    }

    public XUIAlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Only pressing dims the view here; XUI's alpha views also dim when disabled.
        setAlpha(pressed ? 0.5F : 1F);
    }
}
