// Stand-in for the framework's web view (com.bravivio.android.base), which can't be had here.
package com.bravivio.android.base.views.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bravivio.android.base.AConfig;
import com.bravivio.android.base.AIntent;
import com.bravivio.android.base.extend.web.BravivioBaseJavaScript;

public class BravivioWebView extends WebView {
    private BravivioBaseJavaScript bravivioBaseJavaScript;
    private boolean overUrl;
    private boolean longText = true;

    public BravivioWebView(Context context) {
        super(context);
    }

    public BravivioWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Turns JavaScript on and registers the pages' bridge, calling AConfig's class.
     */
    public void initView() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        bravivioBaseJavaScript = new BravivioBaseJavaScript(this, AConfig.targetJavaScriptClass);
        addJavascriptInterface(bravivioBaseJavaScript, BravivioBaseJavaScript.NAME);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (overUrl) {
                    AIntent.startBrowser(getContext(), url);
                }
                return overUrl;
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return !longText;
            }
        });
    }

    /**
     * True: a link that the page follows opens a new browser screen; false: it loads in place.
     */
    public void setOverUrl(boolean overUrl) {
        this.overUrl = overUrl;
    }

    public void setLongClick(boolean longClick) {
        setLongClickable(longClick);
    }

    /**
     * False: a long press selects no text.
     */
    public void setLongText(boolean longText) {
        this.longText = longText;
    }

    public BravivioBaseJavaScript getBravivioBaseJavaScript() {
        return bravivioBaseJavaScript;
    }
}
