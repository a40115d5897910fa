// Stand-in for the framework's settings (com.bravivio.android.base), which can't be had here. The
// browser options are kept for the framework's browser; its stand-in (BrowserActivity) has no
// slide-back, mask or external schemes, so only mainUrl and the bridge class are read.
package com.bravivio.android.base;

public class AConfig {
    public static String mainUrl;
    public static boolean browserSupport;
    public static int slideMaxTouchX;
    public static boolean browserScheme;
    public static boolean browserMask;
    /**
     * The class that framework web views call into unless a screen sets another.
     */
    public static Class<?> targetJavaScriptClass;

    public static void initConfig(String mainUrl) {
        AConfig.mainUrl = mainUrl;
    }

    public static void setBrowserSupport(boolean browserSupport) {
        AConfig.browserSupport = browserSupport;
    }

    public static void setSlideMaxTouchX(int slideMaxTouchX) {
        AConfig.slideMaxTouchX = slideMaxTouchX;
    }

    public static void setBrowserScheme(boolean browserScheme) {
        AConfig.browserScheme = browserScheme;
    }

    public static void setBrowserMask(boolean browserMask) {
        AConfig.browserMask = browserMask;
    }

    public static void setTargetJavaScriptClass(Class<?> targetJavaScriptClass) {
        AConfig.targetJavaScriptClass = targetJavaScriptClass;
    }
}
