// Stand-in for androidx.viewbinding's ViewBinding, written from this project's callers.
package androidx.viewbinding;

import android.view.View;

/**
 * A generated binding of a layout: its root view.
 */
public interface ViewBinding {

    View getRoot();
}
