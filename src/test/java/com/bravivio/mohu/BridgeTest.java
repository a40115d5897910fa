/*
 * Exercises the pages' bridge through the guide screen's web view. Each test opens GuideActivity,
 * calls a bridge method with JSON arguments through callPage, and checks the text handed to the
 * page's callback. It also checks the effects on UserUtils, started screens, dialogs, toasts and
 * saved files. Answers have the shape answer({code, message, data}), with code 200 for success and
 * 500 for failure.
 */
package com.bravivio.mohu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bravivio.base.push.receiver.JPushTagAliasUtils;
import com.bravivio.mohu.activity.GuideActivity;
import com.bravivio.mohu.activity.LoginActivity;
import com.bravivio.mohu.activity.MainActivity;
import com.bravivio.mohu.entity.UserOtherEntity;
import com.bravivio.mohu.server.ServerUrl;
import com.bravivio.mohu.util.UserUtils;
import com.sun.net.httpserver.HttpServer;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pages' bridge, called as the guide page calls it.
 */
public class BridgeTest extends AppTest {
    private GuideActivity guide;
    private WebView page;

    @Before
    public void openGuide() {
        guide = start(GuideActivity.class);
        page = guide.findViewById(R.id.gu_webview);
    }

    @Test
    public void guideLoadsItsPageWithTheBridge() {
        assertEquals(ServerUrl.guide, shadowOf(page).getLastLoadedUrl());
        assertNotNull(shadowOf(page).getJavascriptInterface("bravivio"));
    }

    @Test
    public void setUserInfoStoresAUserAndRefusesOtherText() {
        // Extra JSON fields such as phone are accepted, but the next call shows that only userId
        // and userName come back.
        assertEquals("answer({\"code\":200,\"message\":\"成功\",\"data\":true})",
                callPage(page, "setUserInfo", "{\"userId\":7,\"userName\":\"王五\",\"phone\":\"13800000007\"}"));
        assertTrue(callPage(page, "getUserInfo").contains("\"data\":{\"userId\":7,\"userName\":\"王五\"}"));
        // Text that is not a user object gets code 500 and data false, and the stored user, id 7,
        // stays as it was.
        assertEquals("answer({\"code\":500,\"message\":\"失败\",\"data\":false})", callPage(page, "setUserInfo", "no user"));
        assertEquals(7, UserUtils.getUserInfo().getUserId());
    }

    @Test
    public void searchListIsReadAndCleaned() {
        // The term is added to the in-memory list, which is then passed to setList before the
        // bridge is asked for it.
        UserUtils.getSearchList().add("鞋");
        UserUtils.setList(UserUtils.getSearchList());
        assertTrue(callPage(page, "getSearchList").contains("\"data\":[\"鞋\"]"));
        callPage(page, "cleanSearchList");
        assertTrue(UserUtils.getSearchList().isEmpty());
        // Cleaning is checked both in UserUtils and through the bridge's own answer.
        assertTrue(!callPage(page, "getSearchList").contains("鞋"));
    }

    @Test
    public void exitLoginOnOkClearsUserClosesScreensAndOpensLogin() {
        UserUtils.setUserInfo(StartTest.user(1, "张三"));
        UserUtils.setUserOtherInfo(new UserOtherEntity());
        // exitLogin only asks for confirmation; nothing is cleared until the dialog's positive
        // button is pressed.
        callPage(page, "exitLogin");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work that the click posted to the main thread.
        idle(0);
        // Confirming clears both stored records, finishes the guide, starts LoginActivity, resets
        // the push alias to "none" and answers data true to the page.
        assertNull(UserUtils.getUserInfo());
        assertNull(UserUtils.getUserOtherInfo());
        assertTrue(guide.isFinishing());
        assertEquals(LoginActivity.class, nextStarted());
        assertEquals("none", JPushTagAliasUtils.getInstance(app).getAlias());
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("\"data\":true"));
    }

    @Test
    public void intentLoginAfter2sAppAndMain() {
        UserUtils.setUserInfo(StartTest.user(1, "张三"));
        callPage(page, "intent", "login");
        // At 1.9 s nothing has started yet; the next 100 ms crosses the 2 s delay, when the user
        // is cleared and LoginActivity opens.
        idle(1900);
        assertNull(nextStarted());
        idle(100);
        assertNull(UserUtils.getUserInfo());
        assertEquals(LoginActivity.class, nextStarted());
        assertTrue(guide.isFinishing());

        // With no stored user, "app" also leads to LoginActivity; once a user is stored, it opens
        // MainActivity, as "main" does.
        callPage(page, "intent", "app");
        assertEquals(LoginActivity.class, nextStarted());
        UserUtils.setUserInfo(StartTest.user(1, "张三"));
        callPage(page, "intent", "app");
        assertEquals(MainActivity.class, nextStarted());
        callPage(page, "intent", "main");
        assertEquals(MainActivity.class, nextStarted());
    }

    @Test
    public void wxShareWebUrlSharesTitleAndUrl() {
        // Arguments in order are url, image url, title and description.
        callPage(page, "wxShareWebUrl", "https://shop/p/1", "https://shop/t.png", "好物", "快来看");
        // The share is a chooser whose EXTRA_INTENT carries the send intent. The title becomes the
        // subject, and the text is the description, a newline, then the url. The image url is not
        // checked.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("好物", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("快来看\nhttps://shop/p/1", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void showPaymentOffersEnabledPayTypesAndAnswersUnpaid() {
        // Arguments are title, price and a detail line; the price "12.5" is expected as ¥12.50 on
        // the line above the detail.
        callPage(page, "showPayment", "手机壳", "12.5", "红色");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("手机壳", shadowOf(dialog).getTitle());
        ViewGroup content = (ViewGroup) shadowOf(dialog).getView();
        // Three children: the price text first and the pay option at index 2.
        assertEquals(3, content.getChildCount());
        assertEquals("¥12.50\n红色", ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals("微信支付", ((TextView) content.getChildAt(2)).getText().toString());
        // The click answers the page at once with code 500 and data holding an order code of MH
        // followed by digits and payType "1".
        content.getChildAt(2).performClick();
        String answer = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(answer, answer.matches("answer\\(\\{\"code\":500,.*\"data\":\\{.*\"orderCode\":\"MH\\d+\".*}}\\)"));
        assertTrue(answer.contains("\"payType\":\"1\""));
    }

    @Test
    public void saveImagesCopiesEachToTheGalleryFolderAndAlwaysHidesItsDialog() throws Exception {
        // Local HTTP server on a free loopback port. It returns five bytes for any path, and 404
        // with no body for paths containing "missing".
        HttpServer images = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        images.createContext("/", exchange -> {
            boolean missing = exchange.getRequestURI().getPath().contains("missing");
            exchange.sendResponseHeaders(missing ? 404 : 200, missing ? -1 : 5);
            exchange.getResponseBody().write(missing ? new byte[0] : "image".getBytes());
            exchange.close();
        });
        images.start();
        String root = "http://127.0.0.1:" + images.getAddress().getPort() + "/";
        // One url ends in .png and one has no extension. Saved names are 32 hex characters plus an
        // extension, .jpg for the one without.
        callPage(page, "saveImages", "[\"" + root + "a.png\",\"" + root + "b\"]");
        waitFor(() -> "保存成功！".equals(ShadowToast.getTextOfLatestToast()));
        String[] saved = new File(Environment.getExternalStorageDirectory(), "ShopApp/DCIM").list();
        // Index 33 skips the 32-character name and its dot, so sorting on the extension puts .jpg
        // before .png whatever the names are.
        Arrays.sort(saved, (a, b) -> a.substring(33).compareTo(b.substring(33)));
        assertTrue(saved[0] + saved[1], saved[0].matches("[0-9a-f]{32}\\.jpg") && saved[1].matches("[0-9a-f]{32}\\.png"));
        // A media scanner broadcast is expected for the saved files.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(app).getBroadcastIntents().get(0).getAction());

        // A 404 ends with a failure toast, and the progress dialog is no longer showing.
        callPage(page, "saveImages", "[\"" + root + "missing.png\"]");
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("保存失败："));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Replacing the folder with a plain file makes the write fail. The wait counts toasts
        // because the latest toast already starts with the failure text from the 404 case.
        File folder = new File(Environment.getExternalStorageDirectory(), "ShopApp");
        FileUtils.deleteDirectory(folder);
        assertTrue(folder.createNewFile());
        int toasts = ShadowToast.shownToastCount();
        callPage(page, "saveImages", "[\"" + root + "c.png\"]");
        waitFor(() -> ShadowToast.shownToastCount() > toasts && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("保存失败："));
        images.stop(0);

        // Empty text, "null" and an empty array must each leave no dialog showing.
        for (String list : new String[]{"", "null", "[]"}) {
            callPage(page, "saveImages", list);
            assertFalse(list, ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
