// Stand-in for the WeChat answer screen's base (com.bravivio.base.link), which can't be had here.
// WeChat answers a sign-in by starting the app's wxapi.WXEntryActivity; here that Intent carries
// the user's data as the extras "openid" and "nickname". The answer goes to the waiting listener
// (a failure when it carries no openid) and the screen closes.
package com.bravivio.base.link.activity;

import android.app.Activity;
import android.os.Bundle;

import com.bravivio.base.link.BravivioLoginUtils;
import com.bravivio.base.link.entity.WXUserEntity;
import com.bravivio.base.link.listener.OnBravivioLoginListener;

public class BaseWXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OnBravivioLoginListener<WXUserEntity> listener = BravivioLoginUtils.takePending();
        String openid = getIntent().getStringExtra("openid");
        if (listener != null && openid != null) {
            listener.onLoginSuccess(new WXUserEntity(openid, getIntent().getStringExtra("nickname")));
        } else if (listener != null) {
            listener.onLoginFail("no WeChat user");
        }
        finish();
    }
}
