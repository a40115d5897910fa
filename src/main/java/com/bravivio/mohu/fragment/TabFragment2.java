/*
 * Category tab: a WebTabFragment whose page is ServerUrl.menuSort.
 */
package com.bravivio.mohu.fragment;

import com.bravivio.mohu.server.ServerUrl;

/**
 * 分类
 */
public class TabFragment2 extends WebTabFragment {

    @Override
    protected String getUrl() {
        return ServerUrl.menuSort;
    }
}
