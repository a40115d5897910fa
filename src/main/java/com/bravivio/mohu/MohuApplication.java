/*
 * Configures process-wide settings once when the app starts, before any activity runs: the base
 * library's server URL, browser and slide options and JavaScript bridge class, the "loaddata"
 * preferences used by UserUtils, the saved search history, OKHttpUtils image compression, crash
 * reporting, the four enabled payment and share link functions, and push.
 */
package com.bravivio.mohu;

import android.content.Context;

import com.bravivio.android.base.AConfig;
import com.bravivio.android.base.BaseApplication;
import com.bravivio.android.base.utils.OKHttpUtils;
import com.bravivio.base.link.LConfig;
import com.bravivio.base.link.LConstant;
import com.bravivio.base.push.PHConfig;
import com.bravivio.mohu.js.JavaScriptWebView;
import com.bravivio.mohu.server.ServerUrl;
import com.bravivio.mohu.util.UserUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

public class MohuApplication extends BaseApplication {


    @Override
    public void onCreate() {
        super.onCreate();

        // 当前app在croshe对应的编号
        BaseApplication.Bravivio_APP_Id = 70;
        AConfig.initConfig(ServerUrl.mainUrl);
        AConfig.setBrowserSupport(false);
        AConfig.setSlideMaxTouchX(200);
        AConfig.setBrowserScheme(false);
        AConfig.setBrowserMask(true);
        AConfig.setTargetJavaScriptClass(JavaScriptWebView.class);
        // Assigned before the UserUtils calls that follow, so they run with these preferences in
        // place.
        UserUtils.memoryDataInfo= getSharedPreferences("loaddata", Context.MODE_PRIVATE);
        List<String> savedSearches = UserUtils.getList();
        // A null saved list leaves UserUtils.searchList unchanged; SearchViewActivity later adds
        // to and saves the list it gets from UserUtils.
        if (savedSearches != null) UserUtils.searchList = savedSearches;
        UserUtils.addFinalParams();
        OKHttpUtils.CompressImage=true;
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        LConfig.initConfig(getApplicationContext(), ServerUrl.mainUrl, getResourceString(R.string.wxpay_id), "", getResourceString(R.string.alipay_id));
        LConfig.initFunctions(LConstant.LinkFunctionEnum.支付宝支付,
                LConstant.LinkFunctionEnum.微信支付,
                LConstant.LinkFunctionEnum.分享到微信好友,
                LConstant.LinkFunctionEnum.分享到微信朋友圈);
        PHConfig.initConfig(this, true);
    }

    /**
     * Resolves a string resource; here it supplies the two payment ids passed to LConfig.
     */
    private String getResourceString(int resourceId) {
        return getResources().getString(resourceId);
    }

}
