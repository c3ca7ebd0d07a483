/*
 * Shows a web page inside the app. goWeb starts this activity with the url as an extra; onCreate
 * builds a WebView under the title bar and loads that url, and the chrome client copies each page
 * title into the toolbar. Back walks the page's history before it leaves the activity, and
 * onDestroy releases the WebView. The webView field is set only in onCreate and is read by
 * onBackPressed and onDestroy, so both rely on onCreate having run.
 */
package com.gardatra.watermark.core.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.gardatra.watermark.databinding.FragmentAgentwebBinding;

/**
 * In-app web page: a toolbar (back, close, the page's title) over a WebView that loads the url.
 */
public class AgentWebActivity extends AppCompatActivity {
    /**
     * The extra key is written by goWeb and read by onCreate; the tests read the started intent's
     * "url" extra under the same name.
     */
    private static final String KEY_URL = "url";

    private WebView webView;

    public static void goWeb(Context context, String url) {
        context.startActivity(new Intent(context, AgentWebActivity.class).putExtra(KEY_URL, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentAgentwebBinding binding = FragmentAgentwebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        webView = new WebView(this);
        // A height of 0 with weight 1 lets the WebView take all the space the root layout leaves
        // under the title bar.
        binding.getRoot().addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open in this page, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                binding.includeTitle.toolbarTitle.setText(title);
            }
        });

        binding.includeTitle.ivBack.setOnClickListener(v -> onBackPressed());
        binding.includeTitle.ivFinish.setOnClickListener(v -> finish());
        binding.includeTitle.ivMore.setVisibility(View.GONE);

        // The url is read only once, here, so the page shows whatever the starting intent carried.
        webView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }

    /**
     * Back goes back in the page's history first.
     */
    @Override
    public void onBackPressed() {
        // The activity closes only when the WebView has no earlier page, so the back arrow steps
        // through history while ivFinish closes at once.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the super call, while the activity still exists.
        webView.destroy();
        super.onDestroy();
    }
}
