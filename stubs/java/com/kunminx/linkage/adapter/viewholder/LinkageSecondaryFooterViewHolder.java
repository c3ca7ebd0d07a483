// Stand-in for linkage-recyclerview's LinkageSecondaryFooterViewHolder (com.kunminx.linkage), written from this project's callers.
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The footer row at the end of the secondary list.
 */
public class LinkageSecondaryFooterViewHolder extends RecyclerView.ViewHolder {

    public LinkageSecondaryFooterViewHolder(View itemView) {
        super(itemView);
    }
}
