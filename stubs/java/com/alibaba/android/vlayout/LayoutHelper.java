// Stand-in for vlayout's LayoutHelper (com.alibaba.android:vlayout), written from this project's callers.
package com.alibaba.android.vlayout;

/**
 * Describes how a sub-adapter's items are laid out. The stand-in lays every sub-adapter out as a
 * plain vertical list, so this carries nothing.
 */
public abstract class LayoutHelper {
}
