/*
 * Shopkeeper tab: a WebTabFragment whose page is ServerUrl.shopkeeper.
 */
package com.bravivio.mohu.fragment;

import com.bravivio.mohu.server.ServerUrl;

/**
 * 店主
 */
public class TabFragment4 extends WebTabFragment {

    @Override
    protected String getUrl() {
        return ServerUrl.shopkeeper;
    }
}
