// Stand-in for linkage-recyclerview's LinkagePrimaryViewHolder (com.kunminx.linkage), written from this project's callers.
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A primary row; mGroupTitle is the view with the config's group title id.
 */
public class LinkagePrimaryViewHolder extends RecyclerView.ViewHolder {

    public View mGroupTitle;

    public LinkagePrimaryViewHolder(View itemView, int groupTitleViewId) {
        super(itemView);
        mGroupTitle = itemView.findViewById(groupTitleViewId);
    }
}
