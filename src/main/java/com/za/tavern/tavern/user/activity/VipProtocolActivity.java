/*
 * Shows an agreement page in a CustomWebView. The "type" extra picks the title and the "url" extra
 * is a path appended to a fixed host. MyWebViewClient keeps links inside the view and shows a
 * loading dialog from page start until page finish.
 */
package com.za.tavern.tavern.user.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.user.presenter.VipProtocolPresenter;
import com.za.tavern.tavern.widget.CustomWebView;

public class VipProtocolActivity extends BaseActivity<VipProtocolPresenter> {

    @BindView(R.id.web_protocol)
    CustomWebView webProtocol;


    @Override
    public void getNetData() {
        // The extra must start with "/" to form a valid address, as in the path
        // VercodeLoginActivity passes.
        webProtocol.loadUrl("http://app.example" + getIntent().getStringExtra("url"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_protocol;
    }

    @Override
    public VipProtocolPresenter newP() {
        return new VipProtocolPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String type = getIntent().getStringExtra("type");
        // "vip" and "register" set the title; any other value keeps the default title.
        switch (type) {
            case "vip":
                topBar.setTitle("支付协议");
                break;
            case "register":
                topBar.setTitle("注册协议");
                break;
            default:
        }
        getNetData();
        webProtocol.setWebViewClient(new MyWebViewClient());
    }

    public class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            // Loading the url and returning true keeps navigation inside this WebView instead of
            // handing it to another app.
            webView.loadUrl(s);
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            showDialog();
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            hideDialog();
        }
    }
}
