// Stand-in for WeChat sign-in (com.bravivio.base.link), a service that can't be had here: the
// request to the WeChat app is not sent; the listener waits for WeChat's answer, which starts the
// app's wxapi.WXEntryActivity (see BaseWXEntryActivity).
package com.bravivio.base.link;

import com.bravivio.base.link.entity.WXUserEntity;
import com.bravivio.base.link.listener.OnBravivioLoginListener;

public class BravivioLoginUtils {
    private static OnBravivioLoginListener<WXUserEntity> pending;

    public static void wxLogin(OnBravivioLoginListener<WXUserEntity> listener) {
        pending = listener;
    }

    /**
     * The listener waiting for WeChat's answer, once; null when none waits.
     */
    public static OnBravivioLoginListener<WXUserEntity> takePending() {
        OnBravivioLoginListener<WXUserEntity> listener = pending;
        pending = null;
        return listener;
    }
}
