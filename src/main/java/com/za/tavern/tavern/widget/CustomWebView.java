/*
 * WebView preset that loads pages fresh from the network, with JavaScript on, no scrollbars and
 * pages scaled to fit the screen width.
 */
package com.za.tavern.tavern.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        super(context);
        init();
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * All three constructors call this method, so the settings apply whether the view is created
     * in code or inflated from XML.
     */
    private void init() {
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        WebSettings webSettings = this.getSettings();
        //优化页面排版
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //js开关
        webSettings.setJavaScriptEnabled(true);
        //提高渲染的优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //不使用缓存，只从网络加载
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // DOM storage and the web database are both off, so pages cannot use localStorage or Web
        // SQL storage.
        webSettings.setDomStorageEnabled(false);
        webSettings.setDatabaseEnabled(false);
        //不启用应用缓存
        webSettings.setAppCacheEnabled(false);
        // Network images are not blocked, and the next setting loads them automatically, so images
        // appear along with the page.
        webSettings.setBlockNetworkImage(false);
        //设置启用图片自动加载
        webSettings.setLoadsImagesAutomatically(true);
        //关闭插件支持
        webSettings.setPluginState(WebSettings.PluginState.OFF);
        //支持 viewport 宽度，并按概览模式加载页面
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
    }
}
