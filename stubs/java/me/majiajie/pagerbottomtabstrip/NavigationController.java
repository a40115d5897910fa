// Stand-in for the bottom bar library's controller (me.majiajie:pager-bottom-tab-strip), which is
// not served: it marks the selected tab, tells its listener, and shows or hides a tab's badge.
package me.majiajie.pagerbottomtabstrip;

import android.view.View;
import android.widget.TextView;

import java.util.List;

public class NavigationController {

    public interface OnTabItemSelectedListener {
        void onSelected(int index, int old);
    }

    private final List<TextView> tabs;
    private final List<View> badges;
    private final int selectColor;
    private final int unSelectColor;
    private final OnTabItemSelectedListener listener;
    private int selected = -1;

    public NavigationController(List<TextView> tabs, List<View> badges, int selectColor, int unSelectColor,
                                OnTabItemSelectedListener listener) {
        this.tabs = tabs;
        this.badges = badges;
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        this.listener = listener;
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            tabs.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setSelect(index);
                }
            });
        }
    }

    public void setSelect(int index) {
        int old = selected;
        selected = index;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == index);
            tabs.get(i).setTextColor(i == index ? selectColor : unSelectColor);
        }
        // Picking the tab already selected calls onSelected again with index equal to old; the
        // library reports such a repeat through its listener's onRepeat instead.
        listener.onSelected(index, old);
    }

    public void setHasMessage(int index, boolean hasMessage) {
        badges.get(index).setVisibility(hasMessage ? View.VISIBLE : View.GONE);
    }
}
