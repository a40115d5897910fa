/*
 * Base for the main screen's web tabs. Each subclass only supplies getUrl. onCreateView inflates a
 * BravivioWebView, turns off long-press handling, points its JavaScript bridge at
 * JavaScriptWebView and then loads that url.
 */
package com.bravivio.mohu.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravivio.android.base.views.control.BravivioWebView;
import com.bravivio.mohu.R;
import com.bravivio.mohu.js.JavaScriptWebView;

/**
 * 主界面的网页标签页：每个标签加载自己的页面
 */
public abstract class WebTabFragment extends Fragment {

    /**
     * Null until onCreateView runs; subclasses such as the home tab read it.
     */
    protected BravivioWebView webView;

    /**
     * 该标签加载的页面地址
     */
    protected abstract String getUrl();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = (BravivioWebView) inflater.inflate(R.layout.fragment_web, container, false);
        webView.initView();
        webView.setLongClick(false);
        webView.setLongText(false);
        // Set before loadUrl, so the page starts loading with its bridge target already in place.
        webView.getBravivioBaseJavaScript().setTargetClass(JavaScriptWebView.class);
        webView.loadUrl(getUrl());
        return webView;
    }
}
