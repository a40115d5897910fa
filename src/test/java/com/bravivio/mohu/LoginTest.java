/*
 * Drives the login screen, the phone login screen and the WX entry screen against the server
 * started by AppTest. The tests cover field validation, the one-second click guard, what gets
 * stored on success and which screen opens next. Some cases call ServerRequest directly and use
 * waitFor until the callback has filled an Answer.
 */
package com.bravivio.mohu;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.bravivio.android.base.activity.BrowserActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.base.push.receiver.JPushTagAliasUtils;
import com.bravivio.mohu.activity.GuideActivity;
import com.bravivio.mohu.activity.LoginActivity;
import com.bravivio.mohu.activity.MainActivity;
import com.bravivio.mohu.activity.PhoneLoginActivity;
import com.bravivio.mohu.aconstant.Constant;
import com.bravivio.mohu.server.ServerRequest;
import com.bravivio.mohu.server.ServerUrl;
import com.bravivio.mohu.util.ProhibitUtils;
import com.bravivio.mohu.util.UserUtils;
import com.bravivio.mohu.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    /**
     * Callback that records one outcome. success stays null until an answer arrives, and that is
     * what the waits poll for.
     */
    static class Answer extends SimpleHttpCallBack {
        Boolean success;
        String message;

        @Override
        public void onCallBackEntity(boolean success, String message, Object data) {
            this.success = success;
            this.message = message;
        }
    }

    /**
     * Fills the phone and password fields by id; LoginActivity and PhoneLoginActivity use the same
     * ids, so both screens work with it.
     */
    private static void type(Activity screen, String phone, String password) {
        ((EditText) screen.findViewById(R.id.mh_login_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.mh_login_password)).setText(password);
    }

    /**
     * A click more than 1 s after the last one (ProhibitUtils reads the real clock).
     */
    static void click(Activity screen, int id) {
        // Zeroing lastClickTime puts the real clock far past it, so the click gets through the
        // one-second guard.
        ReflectionHelpers.setStaticField(ProhibitUtils.class, "lastClickTime", 0L);
        screen.findViewById(id).performClick();
    }

    @Test
    public void loginChecksFieldsInOrderAndSendsNothing() {
        LoginActivity screen = start(LoginActivity.class);
        // Each row holds a phone, a password and the expected toast. An empty phone is checked
        // first, then a 10-digit phone is rejected, then an empty password.
        String[][] cases = {{"", "", "请填写手机号码"}, {"1380000000", "x", "手机号码不正确"}, {"13800000001", "", "请填写密码"}};
        for (String[] c : cases) {
            type(screen, c[0], c[1]);
            click(screen, R.id.mh_login_btn);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // None of the three rows sent a form to the server.
        assertNull(server.lastForm);
    }

    @Test
    public void wrongPasswordStaysASecondClickWithin1sIsIgnoredAndRightOneOpensMain() throws Exception {
        LoginActivity screen = start(LoginActivity.class);
        type(screen, "13800000001", "bad");
        click(screen, R.id.mh_login_btn);
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertNull(UserUtils.getUserInfo());
        // This click bypasses click(), so lastClickTime is still recent; 300 ms later, inside the
        // 1 s window, still no form has been sent.
        server.lastForm = null;
        screen.findViewById(R.id.mh_login_btn).performClick();
        Thread.sleep(300);
        idle(0);
        assertNull(server.lastForm);

        // With the right password the user is stored, the cart count is 3 from the server, the
        // push alias becomes the user id "1", and MainActivity opens.
        type(screen, "13800000001", "123456");
        click(screen, R.id.mh_login_btn);
        waitFor(screen::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("张三", UserUtils.getUserInfo().getUserName());
        assertEquals(3, UserUtils.getUserOtherInfo().getShopCarNum());
        assertEquals("1", JPushTagAliasUtils.getInstance(app).getAlias());
        assertEquals(MainActivity.class, nextStarted());
    }

    @Test
    public void storedUserSkipsLogin() {
        UserUtils.setUserInfo(StartTest.user(1, "张三"));
        // A stored user makes LoginActivity finish at once and open MainActivity.
        assertTrue(start(LoginActivity.class).isFinishing());
        assertEquals(MainActivity.class, nextStarted());
    }

    @Test
    public void forgetPasswordAndRegisterOpenTheBrowserFromBothLoginScreens() throws Exception {
        // Forget password opens BrowserActivity with a bridged web view on
        // ServerUrl.updatePassword; register passes ServerUrl.registerUrl as the "url" extra.
        for (Class<? extends Activity> loginScreen : new Class[]{LoginActivity.class, PhoneLoginActivity.class}) {
            Activity screen = start(loginScreen);
            click(screen, R.id.mh_login_forget_password);
            Activity browser = startNext();
            assertTrue(browser instanceof BrowserActivity);
            // The browser's web view is taken as the first child of the content view.
            WebView page = (WebView) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(ServerUrl.updatePassword, shadowOf(page).getLastLoadedUrl());
            assertNotNull(shadowOf(page).getJavascriptInterface("bravivio"));
            click(screen, R.id.mh_login_register);
            assertEquals(ServerUrl.registerUrl, shadowOf(app).getNextStartedActivity().getStringExtra("url"));
        }
    }

    @Test
    public void phoneLoginClosesAllScreensAndOpensMain() throws Exception {
        GuideActivity guide = start(GuideActivity.class);
        PhoneLoginActivity screen = start(PhoneLoginActivity.class);
        type(screen, "13800000002", "654321");
        click(screen, R.id.mh_login_btn);
        waitFor(screen::isFinishing);
        // The guide opened earlier also finishes, so a phone login closes other open screens, not
        // only its own.
        assertTrue(guide.isFinishing());
        assertEquals("李四", UserUtils.getUserInfo().getUserName());
        assertEquals(MainActivity.class, nextStarted());
    }

    @Test
    public void resetPasswordNeedsTheSentCodeAndMatchingRepeat() throws Exception {
        // The server prints the code it sends. System.out is captured during the request, and the
        // code is taken as the text after the last ": ", because the greedy (?s).* reaches that
        // far.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        Answer sent = new Answer();
        ServerRequest.getMsgCode("13800000002", Constant.FORGET_PASSWORD_VERIFICAION_COED, sent);
        waitFor(() -> sent.success != null);
        System.setOut(out);
        String code = printed.toString("UTF-8").trim().replaceAll("(?s).*: ", "");

        // The wrong code is any six-digit value other than the one sent. The rows test the code,
        // then the repeated password (c[1]), then success.
        String[][] cases = {{"000000".equals(code) ? "111111" : "000000", "new1", "验证码错误"},
                {code, "other", "两次密码不一致"}, {code, "new1", "密码修改成功"}};
        for (String[] c : cases) {
            Answer reset = new Answer();
            ServerRequest.resetPassword("13800000002", "new1", c[1], c[0], reset);
            waitFor(() -> reset.success != null);
            assertEquals(c[2], reset.message);
        }
        // Logging in with new1 afterwards shows the password really changed.
        Answer login = new Answer();
        ServerRequest.login("13800000002", "new1", login);
        waitFor(() -> login.success != null);
        assertTrue(login.success);
    }

    @Test
    public void wxLoginOfBoundUserStoresItAndOpensMain() throws Exception {
        LoginActivity screen = start(LoginActivity.class);
        click(screen, R.id.mh_login_weixin);
        // The WX reply is simulated by starting WXEntryActivity with an openid extra; this openid
        // belongs to a bound user.
        Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("openid", "wx-openid-zhangsan")).setup();
        waitFor(screen::isFinishing);
        assertEquals("张三", UserUtils.getUserInfo().getUserName());
        assertEquals(MainActivity.class, nextStarted());
    }

    @Test
    public void wxLoginOfNewUserOpensBindPageAndAnAnswerWithoutDataFails() throws Exception {
        LoginActivity screen = start(LoginActivity.class);
        click(screen, R.id.mh_login_weixin);
        Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("openid", "wx-new")).setup();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // An unbound openid opens the bind page: wxLoginSuccess plus the new id 3 and its user
        // code. Nothing is stored.
        assertEquals(ServerUrl.wxLoginSuccess + "3&userCode=MH0003", shadowOf(app).getNextStartedActivity().getStringExtra("url"));
        assertNull(UserUtils.getUserInfo());

        click(screen, R.id.mh_login_weixin);
        // An entry screen started without an openid shows the failure toast and leaves the login
        // screen open.
        Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup();
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
