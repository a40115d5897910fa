// Stand-in for the framework's number helpers (com.bravivio.android.base), which can't be had here.
package com.bravivio.android.base.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberUtils {

    /**
     * The text as a number of two decimals ("10.005" gives 10.01); text that is no number gives 0.
     */
    public static double formatToDouble(String text) {
        try {
            return new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP).doubleValue();
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
