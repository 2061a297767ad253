/*
 * Opens the url from the "url" intent extra in a CustomWebView and keeps every followed link
 * inside it. Back always ends the screen with result code 100 instead of stepping back through
 * page history.
 */
package com.za.tavern.tavern.user.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.user.presenter.SettingPresent;
import com.za.tavern.tavern.widget.CustomWebView;

public class WebViewActivity extends BaseActivity<SettingPresent> {

    @BindView(R.id.web_view)
    CustomWebView webView;

    @Override
    public boolean isSwipe() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void getNetData() {
    }

    @Override
    public SettingPresent newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The client is set before loading, so the first page already goes through it.
        webView.setWebViewClient(new MyWebViewClient());
        String url = getIntent().getStringExtra("url");
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        setResult(100);
        finish();
    }

    /**
     * Only shouldOverrideUrlLoading changes behaviour here; the two page callbacks just call
     * super.
     */
    public class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            webView.loadUrl(s);
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }
    }
}
