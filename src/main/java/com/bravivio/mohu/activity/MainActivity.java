/*
 * Hosts the five bottom tabs of the main screen, each backed by one fragment from initFragments,
 * and checks the app version and permissions on start. It exposes itself and the base class's
 * navigation controller through static fields. These hold the values from the most recent onCreate
 * and onAttachedToWindow. Once attached, it marks the cart tab when the stored extra user info
 * reports items in the cart.
 */
package com.bravivio.mohu.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bravivio.android.base.activity.BravivioBottomTabActivity;
import com.bravivio.mohu.R;
import com.bravivio.mohu.fragment.TabFragment1;
import com.bravivio.mohu.fragment.TabFragment2;
import com.bravivio.mohu.fragment.TabFragment3;
import com.bravivio.mohu.fragment.TabFragment4;
import com.bravivio.mohu.fragment.TabFragment5;
import com.bravivio.mohu.util.UserUtils;

import java.util.List;

import me.majiajie.pagerbottomtabstrip.NavigationController;

/**
 * 主界面
 */
public class MainActivity extends BravivioBottomTabActivity {
    
    public static MainActivity mActivity;

    public static NavigationController navigationController;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Title order matches the fragment order in initFragments; index 2, used for the badge
        // below, is 购物车 with TabFragment3.
        addTabItem("首页", R.mipmap.home_nc);
        addTabItem("分类", R.mipmap.fenlei_nc);
        addTabItem("购物车", R.mipmap.shoppingcar_nc);
        addTabItem("店主", R.mipmap.dianzhu_nc);
        addTabItem("我的", R.mipmap.personcenter_nc);
        setSelectColor(getResources().getColor(R.color.white));
        setUnSelectColor(getResources().getColor(R.color.unSelectColor));
        setTabLineColor(getResources().getColor(R.color.line));
        setTabBackgroundColor(getResources().getColor(R.color.colorPrimary));
        setTouchViewPager(false);
        checkAppVersion();
        checkPermission();
    }


    /**
     * 添加fragment实例对象
     */
    @Override
    public void initFragments(List<Fragment> fragmentList) {
        fragmentList.add(new TabFragment1());
        fragmentList.add(new TabFragment2());
        fragmentList.add(new TabFragment3());
        fragmentList.add(new TabFragment4());
        fragmentList.add(new TabFragment5());
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The static copy is set only when the base class's controller is non-null, so it keeps
        // any earlier value otherwise.
        if (mNavigationController != null) {
            navigationController = mNavigationController;

            if (UserUtils.getUserOtherInfo() != null) {
                // Shows the message dot on the cart tab when the stored shop car count is
                // non-zero, e.g. 3 shows a dot and 0 clears it; with no stored extra info the dot
                // is left as it is.
                mNavigationController.setHasMessage(2, UserUtils.getUserOtherInfo().getShopCarNum() != 0);
            }

        }

    }
}
