/*
 * Shows a full-screen splash for three seconds, then opens MainActivity if UserUtils holds a user
 * or GuideActivity otherwise, finishing itself either way.
 */
package com.bravivio.mohu.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.bravivio.android.base.activity.BravivioBaseActivity;
import com.bravivio.mohu.R;
import com.bravivio.mohu.util.UserUtils;

/**
 * 摩户欢迎界面
 */
public class WelcomeActivity extends BravivioBaseActivity {

    /**
     * Acts only on message 1, which onCreate posts with a 3000 ms delay.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (UserUtils.getUserInfo()!=null){
                    getActivity(MainActivity.class).startActivity();
                    finish();
                }else {
                    getActivity(GuideActivity.class).startActivity();
                    finish();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        fullScreen(true);
        handler.sendEmptyMessageDelayed(1,3000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Dropping the pending message stops the handler from starting the next screen after
            // back has closed this one.
            handler.removeMessages(1);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears anything still queued, so a destroy before the delay ends starts no activity.
        handler.removeCallbacksAndMessages(null);
    }
}
