// Stand-in for the framework's bottom-tab screen (com.bravivio.android.base), which can't be had
// here: the pages above, a line, and the tab bar below; a tab shows its fragment.
package com.bravivio.android.base.activity;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.NavigationController;

public abstract class BravivioBottomTabActivity extends BravivioBaseActivity {
    /**
     * Set once the tabs and pages are built, before the window is attached.
     */
    public NavigationController mNavigationController;
    private final List<String> titles = new ArrayList<>();
    private final List<Integer> icons = new ArrayList<>();
    private int selectColor, unSelectColor, tabLineColor, tabBackgroundColor;
    /**
     * Whether a swipe changes the page; this stand-in shows no swiping pager, so pages change by
     * their tabs alone either way.
     */
    protected boolean touchViewPager;

    public abstract void initFragments(List<Fragment> fragmentList);

    public void addTabItem(String title, int icon) {
        titles.add(title);
        icons.add(icon);
    }

    public void setSelectColor(int color) {
        selectColor = color;
    }

    public void setUnSelectColor(int color) {
        unSelectColor = color;
    }

    public void setTabLineColor(int color) {
        tabLineColor = color;
    }

    public void setTabBackgroundColor(int color) {
        tabBackgroundColor = color;
    }

    public void setTouchViewPager(boolean touchViewPager) {
        this.touchViewPager = touchViewPager;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        final List<Fragment> fragments = new ArrayList<>();
        initFragments(fragments);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final FrameLayout pages = new FrameLayout(this);
        pages.setId(View.generateViewId());
        root.addView(pages, new LinearLayout.LayoutParams(-1, 0, 1));
        View line = new View(this);
        line.setBackgroundColor(tabLineColor);
        root.addView(line, -1, 1);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(tabBackgroundColor);
        root.addView(bar, -1, -2);
        List<TextView> tabs = new ArrayList<>();
        List<View> badges = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            FrameLayout item = new FrameLayout(this);
            TextView tab = new TextView(this);
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, icons.get(i), 0, 0);
            item.addView(tab, -1, -2);
            View badge = new View(this);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(0xFFFFEB3B);
            badge.setBackground(dot);
            badge.setVisibility(View.GONE);
            item.addView(badge, new FrameLayout.LayoutParams(20, 20, Gravity.TOP | Gravity.END));
            bar.addView(item, new LinearLayout.LayoutParams(0, -2, 1));
            tabs.add(tab);
            badges.add(badge);
        }
        setContentView(root);
        mNavigationController = new NavigationController(tabs, badges, selectColor, unSelectColor,
                new NavigationController.OnTabItemSelectedListener() {
                    @Override
                    public void onSelected(int index, int old) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        for (int i = 0; i < fragments.size(); i++) {
                            Fragment fragment = fragments.get(i);
                            if (i == index && !fragment.isAdded()) {
                                transaction.add(pages.getId(), fragment);
                            } else if (i == index) {
                                transaction.show(fragment);
                            } else if (fragment.isAdded()) {
                                transaction.hide(fragment);
                            }
                        }
                        transaction.commitNowAllowingStateLoss();
                    }
                });
        mNavigationController.setSelect(0);
    }
}
