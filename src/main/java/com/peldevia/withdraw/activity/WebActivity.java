/*
 * Shows the page named in the launch extras in a WebView with JavaScript and DOM storage on.
 * languch packs the title and url into a Bundle, and init reads them back by the same keys.
 */
package com.peldevia.withdraw.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peldevia.withdraw.R;
import com.peldevia.withdraw.base.BaseActivity;
import com.peldevia.withdraw.util.NormalUtil;

/**
 * 网页页面。标题为空时，工具栏显示网页自身的标题。
 */
public class WebActivity extends BaseActivity {
    /**
     * Protected so subclasses can read the loaded page, title and url after init.
     */
    protected WebView webView;
    protected String title;
    protected String url;

    public static void languch(Activity activity, String title, String url) {
        NormalUtil.goActivity(activity, WebActivity.class, getBundle(title, url));
    }

    /**
     * The keys "title" and "url" must match the getStringExtra calls in init.
     */
    protected static Bundle getBundle(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        return bundle;
    }

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        initToolBar(title);

        webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 页面内的链接在本页打开
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // title is read each time a page title arrives; TextUtils.isEmpty also treats null
                // as empty, so a missing extra counts as no title.
                if (TextUtils.isEmpty(title)) {
                    baseToolBar.setTitle(pageTitle);
                }
            }
        });
        // Loading starts only after both clients are set, so the first page's title callback is
        // not missed.
        webView.loadUrl(url);
    }

    @Override
    public void setListener(Bundle savedInstanceState) {

    }
}
