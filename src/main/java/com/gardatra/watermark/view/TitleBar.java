package com.gardatra.watermark.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's title bar, XUI's TitleBar under the app's own name.
 */
public class TitleBar extends com.xuexiang.xui.widget.actionbar.TitleBar {

    public TitleBar(Context context) {
        super(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
