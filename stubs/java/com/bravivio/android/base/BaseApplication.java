// Stand-in for the framework's application base (com.bravivio.android.base), which can't be had here.
package com.bravivio.android.base;

import android.app.Application;

public class BaseApplication extends Application {
    /**
     * The app's number in the vendor's back office.
     */
    public static int Bravivio_APP_Id;
}
