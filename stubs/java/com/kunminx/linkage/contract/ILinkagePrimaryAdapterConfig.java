// Stand-in for linkage-recyclerview's ILinkagePrimaryAdapterConfig (com.kunminx.linkage), written from this project's callers.
package com.kunminx.linkage.contract;

import android.content.Context;
import android.view.View;

import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;

/**
 * Supplies and binds the rows of the primary list, one per group title.
 */
public interface ILinkagePrimaryAdapterConfig {

    void setContext(Context context);

    int getLayoutId();

    /**
     * The view in the row that takes taps.
     */
    int getRootViewId();

    int getGroupTitleViewId();

    void onBindViewHolder(LinkagePrimaryViewHolder holder, boolean isSelected, String title);

    void onItemClick(LinkagePrimaryViewHolder holder, View view, String title);
}
