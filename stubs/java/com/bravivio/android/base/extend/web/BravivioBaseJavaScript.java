// Stand-in for the framework's pages' bridge (com.bravivio.android.base), which can't be had here.
// A page calls bravivio.call(method, argsJson, callback): the public method of the target class
// with that name is run on the main thread as method(WebResponse, arg1, arg2, ...), on a new
// instance that holds the screen's context; the answer goes to the page's function callback.
package com.bravivio.android.base.extend.web;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BravivioBaseJavaScript {
    public static final String NAME = "bravivio";
    protected Context context;
    protected Gson gson = new Gson();
    private WebView webView;
    private Class<?> targetClass;

    public BravivioBaseJavaScript() {
    }

    public BravivioBaseJavaScript(WebView webView, Class<?> targetClass) {
        this.webView = webView;
        this.context = webView.getContext();
        this.targetClass = targetClass;
    }

    public void setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
    }

    public void toast(WebResponse response, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void call(final String method, final String argsJson, final String callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                invoke(method, argsJson, new WebResponse(webView, callback));
            }
        });
    }

    private void invoke(String method, String argsJson, WebResponse response) {
        List<Object> args = new ArrayList<>();
        args.add(response);
        if (argsJson != null) {
            args.addAll(gson.<List<String>>fromJson(argsJson, new TypeToken<List<String>>() {
            }.getType()));
        }
        try {
            for (Method candidate : targetClass.getMethods()) {
                Class<?>[] types = candidate.getParameterTypes();
                if (candidate.getName().equals(method) && types.length == args.size() && types[0] == WebResponse.class) {
                    BravivioBaseJavaScript target = (BravivioBaseJavaScript) targetClass.newInstance();
                    target.context = context;
                    target.webView = webView;
                    candidate.invoke(target, args.toArray());
                    return;
                }
            }
            response.callBack(false, "no method " + method + " taking " + (args.size() - 1) + " arguments");
        } catch (Exception e) {
            response.callBack(false, String.valueOf(e.getCause() != null ? e.getCause() : e));
        }
    }

    /**
     * Answers the page {"code": 200 or 500, "message": ..., "data": ...}.
     */
    public static class WebResponse {
        private final WebView webView;
        private final String callback;

        public WebResponse(WebView webView, String callback) {
            this.webView = webView;
            this.callback = callback;
        }

        public void callBack(boolean success, Object data) {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("code", success ? 200 : 500);
            answer.put("message", success ? "成功" : "失败");
            answer.put("data", data);
            if (callback != null) {
                webView.evaluateJavascript(callback + "(" + new Gson().toJson(answer) + ")", null);
            }
        }
    }
}
