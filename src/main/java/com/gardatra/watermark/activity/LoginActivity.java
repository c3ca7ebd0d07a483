/*
 * Activity whose only job is to open the login page as its first page.
 */
package com.gardatra.watermark.activity;

import android.os.Bundle;

import com.gardatra.watermark.fragment.other.LoginFragment;
import com.xuexiang.xpage.base.XPageActivity;

/**
 * Hosts the login page.
 */
public class LoginActivity extends XPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the restored page is already there, so it is not opened a second time.
        if (savedInstanceState == null) {
            openPage(LoginFragment.class.getName(), null);
        }
    }
}
