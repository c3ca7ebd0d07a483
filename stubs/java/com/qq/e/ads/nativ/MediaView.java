// Stand-in for the GDT ad SDK's MediaView (com.qq.e), written from this project's callers.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The view a video ad plays in: a plain FrameLayout (the served ad is an image ad).
 */
public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
