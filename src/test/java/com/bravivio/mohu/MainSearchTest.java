/*
 * Checks the main screen's five web tabs and its cart badge, the bridge calls that switch tabs or
 * refresh user data, and the search screen's stored history. Helpers store a user with a given
 * cart count before starting MainActivity. They find a tab by walking the view tree for its title
 * text, and take the page from the one fragment that is not hidden.
 */
package com.bravivio.mohu;

import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.bravivio.mohu.activity.MainActivity;
import com.bravivio.mohu.activity.SearchViewActivity;
import com.bravivio.mohu.entity.UserOtherEntity;
import com.bravivio.mohu.server.ServerUrl;
import com.bravivio.mohu.util.UserUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainSearchTest extends AppTest {

    private static MainActivity main(int shopCarNum) {
        UserUtils.setUserInfo(StartTest.user(1, "张三"));
        UserOtherEntity other = new UserOtherEntity();
        other.setShopCarNum(shopCarNum);
        UserUtils.setUserOtherInfo(other);
        return start(MainActivity.class);
    }

    /**
     * Depth-first search that returns the first TextView whose text equals title, or null.
     */
    private static TextView tab(View view, String title) {
        if (view instanceof TextView && title.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = tab(((ViewGroup) view).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static TextView tab(MainActivity main, String title) {
        return tab(main.getWindow().getDecorView(), title);
    }

    /**
     * Assumes only one fragment is visible at a time; its root view is that tab's web view.
     */
    private static WebView shownPage(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                return (WebView) fragment.getView();
            }
        }
        return null;
    }

    private static boolean cartBadgeShown(MainActivity main) {
        // The badge is taken as the second child of the cart title's parent.
        return ((ViewGroup) tab(main, "购物车").getParent()).getChildAt(1).getVisibility() == View.VISIBLE;
    }

    @Test
    public void mainShowsFiveTabsHomeFirstAndEachTabsPage() {
        MainActivity main = main(0);
        String[] titles = {"首页", "分类", "购物车", "店主", "我的"};
        String[] urls = {ServerUrl.homeUrl, ServerUrl.menuSort, ServerUrl.showShopCar + "1", ServerUrl.shopkeeper, ServerUrl.personCenter};
        assertEquals(ServerUrl.homeUrl, shadowOf(shownPage(main)).getLastLoadedUrl());
        // Tabs are clicked from last to first, so home, which is shown at start, is also reached
        // by a click. The cart url ends with the stored id 1.
        for (int i = titles.length - 1; i >= 0; i--) {
            tab(main, titles[i]).performClick();
            assertEquals(urls[i], shadowOf(shownPage(main)).getLastLoadedUrl());
            assertTrue(tab(main, titles[i]).isSelected());
        }
    }

    @Test
    public void cartBadgeShowsForANonZeroStoredCount() {
        assertTrue(cartBadgeShown(main(3)));
        assertFalse(cartBadgeShown(main(0)));
    }

    @Test
    public void intentIndexSelectsTheHomeTab() {
        MainActivity main = main(0);
        tab(main, "我的").performClick();
        // The call comes from the personal tab's page, yet it must bring home back to the front.
        callPage(shownPage(main), "intent", "index");
        assertTrue(tab(main, "首页").isSelected());
        assertEquals(ServerUrl.homeUrl, shadowOf(shownPage(main)).getLastLoadedUrl());
    }

    @Test
    public void updateUserOtherInfoRefreshesTheBadgeAndReloadsHome() throws Exception {
        MainActivity main = main(0);
        WebView home = shownPage(main);
        // The server reports a cart count of 3, so the badge appears once the answer lands; home
        // must have reloaded exactly once.
        callPage(home, "updateUserOtherInfo");
        waitFor(() -> cartBadgeShown(main));
        assertEquals(3, UserUtils.getUserOtherInfo().getShopCarNum());
        assertEquals(1, shadowOf(home).getReloadInvocations());
    }

    @Test
    public void searchSavesTermsNewestFirstWithoutRepeatsAcrossRestarts() {
        SearchViewActivity search = start(SearchViewActivity.class);
        assertEquals(ServerUrl.searchPage, shadowOf((WebView) search.findViewById(R.id.mh_search_webView)).getLastLoadedUrl());
        EditText box = search.findViewById(R.id.mh_search_edtext);
        View clean = search.findViewById(R.id.mh_search_edittext_clean);
        // Typing shows the clean button. The keyboard's search action opens the results page with
        // the term percent-encoded.
        box.setText("鞋");
        assertEquals(View.VISIBLE, clean.getVisibility());
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(ServerUrl.searchSuccess + "%E9%9E%8B", shadowOf(app).getNextStartedActivity().getStringExtra("url"));
        // The list starts as [鞋]; 包 gives [包, 鞋], and 鞋 again leaves [包, 鞋], so a repeat is
        // neither added nor moved.
        for (String term : new String[]{"包", "鞋"}) {
            box.setText(term);
            search.findViewById(R.id.mh_search_btn).performClick();
            assertEquals(ServerUrl.searchSuccess + Uri.encode(term), shadowOf(app).getNextStartedActivity().getStringExtra("url"));
        }
        assertEquals(Arrays.asList("包", "鞋"), UserUtils.getList());

        // Emptying the in-memory list and rerunning app.onCreate shows the history comes back from
        // storage; the new term 帽 goes in front of the two reloaded ones.
        UserUtils.searchList = new ArrayList<>();
        app.onCreate();
        search = start(SearchViewActivity.class);
        box = search.findViewById(R.id.mh_search_edtext);
        box.setText("帽");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Arrays.asList("帽", "包", "鞋"), UserUtils.getList());

        clean = search.findViewById(R.id.mh_search_edittext_clean);
        // Clearing empties the box and hides the clean button.
        clean.performClick();
        assertEquals("", box.getText().toString());
        assertEquals(View.GONE, clean.getVisibility());
        // Drops queued starts, so nextStarted sees only what the empty-text search does, which is
        // nothing.
        shadowOf(app).clearNextStartedActivities();
        search.findViewById(R.id.mh_search_btn).performClick();
        assertNull(nextStarted());
        search.findViewById(R.id.mh_search_cancel).performClick();
        assertTrue(search.isFinishing());
    }
}
