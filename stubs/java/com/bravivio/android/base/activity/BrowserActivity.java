// Stand-in for the framework's in-app browser screen (com.bravivio.android.base), which can't be
// had here: one web view, with the pages' bridge, on the url it is started with.
package com.bravivio.android.base.activity;

import android.os.Bundle;

import com.bravivio.android.base.views.control.BravivioWebView;

public class BrowserActivity extends BravivioBaseActivity {
    public static final String EXTRA_URL = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BravivioWebView webView = new BravivioWebView(this);
        setContentView(webView);
        webView.initView();
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
