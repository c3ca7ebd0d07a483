// Stand-in for vlayout's VirtualLayoutManager (com.alibaba.android:vlayout), written from this project's callers.
package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A vertical list layout for the rows a {@link DelegateAdapter} joins together.
 */
public class VirtualLayoutManager extends LinearLayoutManager {

    public VirtualLayoutManager(Context context) {
        super(context);
    }
}
