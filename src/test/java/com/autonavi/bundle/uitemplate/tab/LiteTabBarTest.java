package com.autonavi.bundle.uitemplate.tab;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.amap.api.services.support.AbstractTabItem;
import com.amap.api.services.support.TabItem;
import com.autonavi.bundle.uitemplate.tab.view.ITabItemLayout;
import com.valdevia.global.AMapAppGlobal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A tap selects a tab; a second tap on it soon after is a double click that goes to the listener.
 * A tap on one of several tabs shows that tab's view selected and every other one not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class LiteTabBarTest {
    @Test
    public void doubleTapOnTheSelectedTabReachesTheListener() {
        Application app = RuntimeEnvironment.getApplication();
        AMapAppGlobal.setApplication(app);
        List<AbstractTabItem> tabs = Arrays.<AbstractTabItem>asList(new TabItem(), new TabItem());
        LiteTabBar bar = new LiteTabBar(app, tabs);
        final List<Integer> clicks = new ArrayList<>();
        bar.setOnTabClickListener(new ITabBar.OnTabClickListener() {
            @Override
            public void onTabItemClick(int i, AbstractTabItem tabItem) {
                clicks.add(i);
            }

            @Override
            public void onTabClick(AbstractTabItem item) {
            }

            @Override
            public void onTabClickBefore(AbstractTabItem item) {
            }
        });
        View second = bar.tabContainer.getChildAt(1);
        ITabItemLayout.OnTabItemClickListener listener = ((ITabItemLayout) second).getOnItemClickListener();

        listener.onTabClick(second);
        listener.onTabDoubleClick(second);

        assertEquals(Arrays.asList(1, 2), clicks);
        assertEquals(true, tabs.get(1).a);
    }

    @Test
    public void selectingATabSelectsItsOwnViewOnly() {
        Application app = RuntimeEnvironment.getApplication();
        AMapAppGlobal.setApplication(app);
        List<AbstractTabItem> tabs = Arrays.<AbstractTabItem>asList(new TabItem(), new TabItem(), new TabItem());
        tabs.get(0).id = "home";
        tabs.get(1).id = "nearby";
        tabs.get(2).id = "mine";
        LiteTabBar bar = new LiteTabBar(app, tabs);

        bar.tabContainer.getChildAt(0).performClick();
        assertEquals(Arrays.asList(true, false, false), shownSelected(bar));
        bar.tabContainer.getChildAt(1).performClick();
        assertEquals(Arrays.asList(false, true, false), shownSelected(bar));
        assertEquals(true, bar.isTabSelected("nearby"));
        assertEquals(false, bar.isTabSelected("home"));
    }

    private static List<Boolean> shownSelected(LiteTabBar bar) {
        List<Boolean> selected = new ArrayList<>();
        for (int i = 0; i < bar.tabContainer.getChildCount(); i++) {
            selected.add(((ITabItemLayout) bar.tabContainer.getChildAt(i)).isTabSelected());
        }
        return selected;
    }
}
