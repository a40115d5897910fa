/*
 * Rejects rapid repeat clicks by checking the current time against one static timestamp that every
 * caller shares, allowing a click only if at least 1000 ms have passed since the previous call.
 */
package com.bravivio.mohu.util;

/**
 * 禁止快速点击
 */

public class ProhibitUtils {
    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 1000;  // 两次点击间隔不能少于1000ms

    public static boolean isClickAllowed() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if (lastClickTime == 0) {
            flag = true;
        } else {
            if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
                flag = true;
            } else {
                flag = false;
            }
        }
        // This is stored even when the click is refused, so clicks arriving every 600 ms are all
        // refused after the first one.
        lastClickTime = currentClickTime;
        return flag;
    }
}
