// Stand-in for the payment and share library's settings (com.bravivio.base.link), which can't be
// had here: WeChat and Alipay are not reached, so the ids are only kept.
package com.bravivio.base.link;

import android.content.Context;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

public class LConfig {
    public static Context context;
    public static String mainUrl;
    public static String wxAppId;
    public static String wxAppSecret;
    public static String alipayId;
    public static final Set<LConstant.LinkFunctionEnum> functions = EnumSet.noneOf(LConstant.LinkFunctionEnum.class);

    public static void initConfig(Context context, String mainUrl, String wxAppId, String wxAppSecret, String alipayId) {
        LConfig.context = context;
        LConfig.mainUrl = mainUrl;
        LConfig.wxAppId = wxAppId;
        LConfig.wxAppSecret = wxAppSecret;
        LConfig.alipayId = alipayId;
    }

    /**
     * The enabled functions; the others are not offered.
     */
    public static void initFunctions(LConstant.LinkFunctionEnum... enabled) {
        functions.clear();
        functions.addAll(Arrays.asList(enabled));
    }
}
