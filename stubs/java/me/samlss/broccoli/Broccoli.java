// Stand-in for Broccoli (me.samlss:broccoli), written from this project's callers.
package me.samlss.broccoli;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Covers views with grey placeholders while their data loads: show() greys each added view and
 * hides its text; removeAllPlaceholders() puts the former background and text color back.
 */
public class Broccoli {

    private static final int PLACEHOLDER_COLOR = Color.parseColor("#DDDDDD");

    private final Set<View> mViews = new LinkedHashSet<>();
    /**
     * Views now showing a placeholder, with their former background and text colors.
     */
    private final Map<View, Object[]> mShown = new LinkedHashMap<>();

    public void addPlaceholders(View... views) {
        for (View view : views) {
            if (view != null) {
                mViews.add(view);
            }
        }
    }

    public void show() {
        for (View view : mViews) {
            if (mShown.containsKey(view)) {
                continue;
            }
            Drawable background = view.getBackground();
            ColorStateList textColors = view instanceof TextView ? ((TextView) view).getTextColors() : null;
            mShown.put(view, new Object[]{background, textColors});
            view.setBackgroundColor(PLACEHOLDER_COLOR);
            if (textColors != null) {
                ((TextView) view).setTextColor(Color.TRANSPARENT);
            }
        }
    }

    public void removeAllPlaceholders() {
        for (Map.Entry<View, Object[]> entry : mShown.entrySet()) {
            View view = entry.getKey();
            view.setBackground((Drawable) entry.getValue()[0]);
            if (entry.getValue()[1] != null) {
                ((TextView) view).setTextColor((ColorStateList) entry.getValue()[1]);
            }
        }
        mShown.clear();
        mViews.clear();
    }
}
