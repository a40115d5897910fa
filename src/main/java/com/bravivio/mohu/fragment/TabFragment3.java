/*
 * Cart tab that loads ServerUrl.showShopCar followed by the stored user's id, so a user must
 * already be stored.
 */
package com.bravivio.mohu.fragment;

import com.bravivio.mohu.server.ServerUrl;
import com.bravivio.mohu.util.UserUtils;

/**
 * 购物车
 */
public class TabFragment3 extends WebTabFragment {

    @Override
    protected String getUrl() {
        return ServerUrl.showShopCar + UserUtils.getUserInfo().getUserId();
    }
}
