// Stand-in for XPage's XPageActivity (com.github.xuexiangjys:XPage), written from this project's callers.
package com.xuexiang.xpage.base;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Hosts pages in a FrameLayout made in code. Started with the page's class name (KEY_PAGE) and its
 * arguments (KEY_ARGS). The first page has no back stack entry, so popping it finishes the activity.
 */
public class XPageActivity extends AppCompatActivity {
    public static final String KEY_PAGE = "xpage_page";
    public static final String KEY_ARGS = "xpage_args";
    private static final String KEY_CONTAINER_ID = "xpage_container_id";

    private int containerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored pages look for the container by the id it had before.
        containerId = savedInstanceState != null ? savedInstanceState.getInt(KEY_CONTAINER_ID) : View.generateViewId();
        FrameLayout container = new FrameLayout(this);
        container.setId(containerId);
        setContentView(container);
        String page = getIntent().getStringExtra(KEY_PAGE);
        if (savedInstanceState == null && page != null) {
            openPage(page, getIntent().getBundleExtra(KEY_ARGS));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CONTAINER_ID, containerId);
    }

    /**
     * Adds the page on top of the current one, which is hidden and comes back on pop.
     */
    public void openPage(String page, Bundle args) {
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.getFragmentFactory().instantiate(getClassLoader(), page);
        fragment.setArguments(args);
        Fragment current = manager.findFragmentById(containerId);
        FragmentTransaction transaction = manager.beginTransaction().add(containerId, fragment, page);
        if (current != null) {
            transaction.hide(current).addToBackStack(page);
        }
        transaction.commit();
    }

    /**
     * Goes back one page, or finishes the activity when the last page is shown.
     */
    public void popPage() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            finish();
        }
    }
}
