// Stand-in for linkage-recyclerview's LinkageSecondaryHeaderViewHolder (com.kunminx.linkage), written from this project's callers.
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A group header row of the secondary list.
 */
public class LinkageSecondaryHeaderViewHolder extends RecyclerView.ViewHolder {

    public LinkageSecondaryHeaderViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        return itemView.findViewById(id);
    }
}
