// Stand-in for the push library's settings (com.bravivio.base.push); JPush can't be had here, so
// nothing is registered with it.
package com.bravivio.base.push;

import android.app.Application;

public class PHConfig {
    public static Application application;
    public static boolean debug;

    public static void initConfig(Application application, boolean debug) {
        PHConfig.application = application;
        PHConfig.debug = debug;
    }
}
