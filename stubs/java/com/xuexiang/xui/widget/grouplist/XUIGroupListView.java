// Stand-in for XUI's XUIGroupListView (com.xuexiang:xui), written from this project's callers.
package com.xuexiang.xui.widget.grouplist;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直排列的分组列表
 */
public class XUIGroupListView extends LinearLayout {

    public XUIGroupListView(Context context) {
        this(context, null);
    }

    public XUIGroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * 创建一行只有标题的列表项
     */
    public TextView createItemView(CharSequence title) {
        // XUI's createItemView gives an XUICommonListItemView with icon, detail text and
        // accessory; this one gives a plain TextView with only the title.
        TextView item = new TextView(getContext());
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        item.setPadding(padding, 0, padding, 0);
        item.setMinHeight((int) (48 * density));
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setTextColor(Color.BLACK);
        item.setText(title);
        return item;
    }

    public static Section newSection(Context context) {
        // The context is ignored here, and this Section only adds its item views, with none of the
        // section title or separators that XUI's Section builds.
        return new Section();
    }

    public static class Section {

        private final List<View> mItems = new ArrayList<>();

        public Section addItemView(View itemView, View.OnClickListener listener) {
            itemView.setOnClickListener(listener);
            mItems.add(itemView);
            return this;
        }

        public void addTo(XUIGroupListView groupListView) {
            for (View item : mItems) {
                groupListView.addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
