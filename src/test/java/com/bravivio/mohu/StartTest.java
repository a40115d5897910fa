/*
 * Covers the welcome screen's 3 s routing, to the guide for a new user or to the main screen for a
 * stored one. It also covers its back key, and that after app start the stored user's id goes out
 * with requests. user() builds a UserEntity with only id and name, and the other test classes use
 * it too.
 */
package com.bravivio.mohu;

import android.view.KeyEvent;

import com.bravivio.mohu.activity.GuideActivity;
import com.bravivio.mohu.activity.MainActivity;
import com.bravivio.mohu.activity.WelcomeActivity;
import com.bravivio.mohu.aconstant.Constant;
import com.bravivio.mohu.entity.UserEntity;
import com.bravivio.mohu.server.ServerRequest;
import com.bravivio.mohu.util.UserUtils;
import com.bravivio.android.base.entity.SimpleHttpCallBack;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    static UserEntity user(int id, String name) {
        UserEntity user = new UserEntity();
        user.setUserId(id);
        user.setUserName(name);
        return user;
    }

    @Test
    public void welcomeOpensGuideForNewUserAfter3s() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        // Nothing at 2.9 s; the next 100 ms reaches the 3 s delay.
        idle(2900);
        assertNull(nextStarted());
        idle(100);
        assertEquals(GuideActivity.class, nextStarted());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void welcomeOpensMainForStoredUser() {
        UserUtils.setUserInfo(user(1, "张三"));
        start(WelcomeActivity.class);
        idle(3000);
        assertEquals(MainActivity.class, nextStarted());
    }

    @Test
    public void backOnWelcomeClosesItAndOpensNothing() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        // Back finishes the welcome screen, and even after 5 s the delayed start never happens.
        welcome.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(5000);
        assertTrue(welcome.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void appStartSendsStoredUserIdWithEveryRequest() throws Exception {
        UserUtils.setUserInfo(user(2, "李四"));
        // onCreate is rerun after the user is stored, so requests pick up id 2.
        app.onCreate();
        final boolean[] answered = {false};
        ServerRequest.getMsgCode("13800000002", Constant.FORGET_PASSWORD_VERIFICAION_COED, new SimpleHttpCallBack() {
            @Override
            public void onCallBackEntity(boolean success, String message, Object data) {
                answered[0] = success;
            }
        });
        waitFor(() -> answered[0]);
        // The code request's form carries userId "2", and smsType "3" for the forget-password code
        // type passed above.
        assertEquals("2", server.lastForm.get("userId"));
        assertEquals("3", server.lastForm.get("smsType"));
    }
}
