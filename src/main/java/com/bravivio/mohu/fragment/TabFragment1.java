/*
 * Home tab that loads ServerUrl.homeUrl. For as long as the fragment exists, it listens on the
 * default EventBus for Intents whose EXTRA_DO_ACTION extra equals EXTRA_UPDATE_MESSAGE_NUMBER, and
 * reloads its page when one arrives.
 */
package com.bravivio.mohu.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.bravivio.mohu.server.ServerUrl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class TabFragment1 extends WebTabFragment {

    /**
     * 更新用户信息（购物车数量等）后刷新首页
     */
    public static final String EXTRA_UPDATE_MESSAGE_NUMBER = "EXTRA_UPDATE_MESSAGE_NUMBER";

    @Override
    protected String getUrl() {
        return ServerUrl.homeUrl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, before onCreateView has made the web view, so onEvent has to
        // check webView for null.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Intent intent) {
        // The constant comes first, so an Intent without the extra just fails the match.
        if (EXTRA_UPDATE_MESSAGE_NUMBER.equals(intent.getStringExtra("EXTRA_DO_ACTION")) && webView != null) {
            webView.reload();
        }
    }
}
