/*
 * Shows the guide screen as a single full-screen web view: onCreate enables full screen and sets
 * the layout, then initView configures the web view and loads the guide page.
 */
package com.bravivio.mohu.activity;

import android.os.Bundle;

import com.bravivio.android.base.activity.BravivioBaseActivity;
import com.bravivio.android.base.views.control.BravivioWebView;
import com.bravivio.mohu.R;
import com.bravivio.mohu.js.JavaScriptWebView;
import com.bravivio.mohu.server.ServerUrl;

/**
 * 引导页
 */
public class GuideActivity extends BravivioBaseActivity {

    private BravivioWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(true);
        setContentView(R.layout.activity_guide);
        initView();
    }

    private void initView() {
        webView = getView(R.id.gu_webview);
        webView.initView();
        webView.setOverUrl(false);
        webView.setLongClick(false);
        webView.setLongText(false);
        // The bridge target class is set before loadUrl, so it is in place before the guide page
        // starts loading.
        webView.getBravivioBaseJavaScript().setTargetClass(JavaScriptWebView.class);
        webView.loadUrl(ServerUrl.guide);

    }
}
