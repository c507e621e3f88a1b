/*
 * Shows a title and loads a web page, both taken from the fragment's arguments, which getInstance
 * fills and init reads.
 */
package com.peldevia.withdraw.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.peldevia.withdraw.R;
import com.peldevia.withdraw.base.BaseFragment;

/**
 * 标题加网页的页面
 */
public class HtmlFragment extends BaseFragment {

    /**
     * Keeping title and url in the arguments rather than in fields lets them survive when the
     * system recreates the fragment.
     */
    public static HtmlFragment getInstance(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        HtmlFragment fragment = new HtmlFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_html;
    }

    /**
     * Reads getArguments() without a null check, so the fragment must come from getInstance; a
     * missing key yields a null title or url.
     */
    @Override
    public void init(View view, Bundle savedInstanceState) {
        TextView titleTextView = view.findViewById(R.id.titleTextView);
        titleTextView.setText(getArguments().getString("title"));

        WebView webView = view.findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 页面内的链接在本页打开
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString("url"));
    }

    @Override
    public void setEvent(View view) {

    }
}
