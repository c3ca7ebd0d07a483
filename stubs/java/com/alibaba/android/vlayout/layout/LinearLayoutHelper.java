// Stand-in for vlayout's LinearLayoutHelper (com.alibaba.android:vlayout), written from this project's callers.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * Items one below the other.
 */
public class LinearLayoutHelper extends LayoutHelper {
}
