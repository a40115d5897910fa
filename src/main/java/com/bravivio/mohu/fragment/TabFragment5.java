/*
 * Personal centre tab: a WebTabFragment whose page is ServerUrl.personCenter.
 */
package com.bravivio.mohu.fragment;

import com.bravivio.mohu.server.ServerUrl;

/**
 * 个人中心
 */
public class TabFragment5 extends WebTabFragment {

    @Override
    protected String getUrl() {
        return ServerUrl.personCenter;
    }
}
