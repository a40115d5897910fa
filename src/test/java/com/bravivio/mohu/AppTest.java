package com.bravivio.mohu;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.bravivio.android.base.extend.web.BravivioBaseJavaScript;
import com.bravivio.mohu.util.UserUtils;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.Callable;

import shopserver.ShopServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test: a new stand-in shop server that the app's requests go to, the manifest's permissions
 * granted, and no stored user.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ShopServer server;
    protected Application app;

    @Before
    public void setUpServer() throws Exception {
        server = new ShopServer();
        System.setProperty("mohu.server", server.url());
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
        UserUtils.setUserInfo(null);
        UserUtils.setUserOtherInfo(null);
    }

    /**
     * Runs the main thread until done holds (HTTP answers and image loads are posted to it).
     */
    protected static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Starts the screen that the app asked for last, as Android would.
     */
    protected Activity startNext() throws Exception {
        Intent next = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    protected Class<?> nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : ReflectionHelpers.loadClass(getClass().getClassLoader(), next.getComponent().getClassName());
    }

    /**
     * Calls the bridge as a page does and returns the answer that the page got.
     */
    protected static String callPage(WebView webView, String method, String... args) {
        ((BravivioBaseJavaScript) shadowOf(webView).getJavascriptInterface(BravivioBaseJavaScript.NAME))
                .call(method, new Gson().toJson(args), "answer");
        idle(0);
        return shadowOf(webView).getLastEvaluatedJavascript();
    }
}
