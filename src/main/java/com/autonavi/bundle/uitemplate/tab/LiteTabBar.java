/*
 * Horizontal tab bar that builds one equally weighted view per tab item inside an inner container,
 * registers a controller per item in the shared MapHomeTabManager registry, and routes taps to
 * listeners. A single tap, when tabs are clickable, calls onTabClickBefore, moves the selection,
 * notifies the primary and every added listener, then reports click type 1; a double tap reports
 * type 2 only. Selection lives both in mCurrentTab and in each item's a flag, and is pushed to
 * controllers looked up by id. setSelectItem and performTabClick pair child i of the container
 * with list item i.
 */
package com.autonavi.bundle.uitemplate.tab;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.services.support.AbstractTabItem;
import com.amap.api.services.support.TabBadgeStyle;
import com.amap.api.services.support.TabItemViewCreator;
import com.amap.api.services.support.LiteTabItemController;
import com.amap.api.services.support.TabBarConfig;
import com.amap.api.services.support.DpUtils;
import com.amap.bundle.commonui.designtoken.view.viewgroup.DtLinearLayout;
import com.autonavi.bundle.uitemplate.tab.view.ITabItemLayout;
import com.cynetia.solution.R;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;

public class LiteTabBar extends DtLinearLayout implements ITabBar {
    /**
     * Click types passed to onTabItemClick: 2 for a double tap, 1 after a single tap has been
     * fully handled.
     */
    private static final int DOUBLE_CLICK_TYPE = 2;
    private static final int SINGLE_CLICK_TYPE = 1;
    private ITabBar.OnTabViewAddListener mOnTabViewAddListener;
    /**
     * A copy-on-write list lets a listener add or remove listeners while dispatchTabClick
     * iterates, without a ConcurrentModificationException.
     */
    private final List<ITabBar.OnTabClickListener> mOnTabClickListenerList;
    public static final int TABBAR_HEIGHT_IN_DP = 50;
    public static final String KEY_PRELOAD = "com.autonavi.bundle.uitemplate.tab.LiteTabBar";
    /**
     * Holds the caller's list itself, not a copy; verifyData compares against it by reference.
     */
    private final List<AbstractTabItem> mTabs;
    @Nullable
    private AbstractTabItem mCurrentTab;
    private ITabBar.OnTabClickListener mOnTabClickListener;
    private ITabBar.OnTabTouchListener mOnTabTouchListener;
    @Nullable
    public DtLinearLayout tabContainer;
    /**
     * Gates only single taps; double taps and touch dispatch ignore it.
     */
    private boolean isTabClickable;
    public static final int TABBAR_TOP_SHADOW_HEIGHT_IN_DP = 6;

    public LiteTabBar(Context context, List<AbstractTabItem> list) {
        super(context);
        this.mOnTabClickListenerList = new CopyOnWriteArrayList();
        this.tabContainer = null;
        this.isTabClickable = true;
        // Clears the no-draw flag so this layout's onDraw is called; setClickable makes the bar
        // consume taps that land outside any tab view.
        setWillNotDraw(false);
        setClickable(true);
        this.mTabs = list;
        init(list);
    }

    private void init(List<AbstractTabItem> list) {
        this.tabContainer = new DtLinearLayout(getContext());
        this.tabContainer.proxy().setBackgroundToken("@Img_Tabbar_Bg");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The 6 dp top margin equals TABBAR_TOP_SHADOW_HEIGHT_IN_DP, leaving a band above the
        // tabs.
        layoutParams.topMargin = DpUtils.dpToPx(getContext(), 6);
        addView(this.tabContainer, layoutParams);
        for (AbstractTabItem tabItem : list) {
            Context context = getContext();
            tabItem.getClass();
            addTabView(list, tabItem, TabItemViewCreator.create(context));
            ITabBar.OnTabViewAddListener onTabViewAddListener = this.mOnTabViewAddListener;
            if (onTabViewAddListener != null) {
                onTabViewAddListener.onAdd(null);
            }
        }
        // Reading the field makes sure TabBarConfig's static data is loaded.
        JSONArray tabConfig = TabBarConfig.tabs;
    }

    private void addTabView(List<AbstractTabItem> list, final AbstractTabItem tabItem, View view) {
        // Zero width with weight 1 splits the container's width equally, e.g. 4 tabs in a 1080 px
        // container get 270 px each, ignoring padding; height -1 is MATCH_PARENT.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -1);
        layoutParams.weight = 1.0f;
        ITabItemLayout tabItemLayout = (ITabItemLayout) view;
        LiteTabItemController tabItemController = new LiteTabItemController(tabItem, tabItemLayout);
        MapHomeTabManager instance = MapHomeTabManager.getInstance();
        tabItem.getClass();
        // A second item with the same id replaces the earlier controller, so later lookups by that
        // id reach the newest one.
        instance.tabControllers.put(tabItem.id, tabItemController);
        // The initial style follows the item's own a flag, before any selection is applied.
        tabItemController.updateTabStyle(tabItem.a ? tabItem.selectedTabStyle() : tabItem.normalTabStyle());
        tabItemLayout.setOnItemClickListener(new ITabItemLayout.OnTabItemClickListener() {
            @Override
            public final void onTabDoubleClick(View view) {
                // Double taps skip isTabClickable and do not change the selection.
                LiteTabBar.this.dispatchTabClick(DOUBLE_CLICK_TYPE, tabItem);
                if (LiteTabBar.this.mCurrentTab != null) {
                    LiteTabBar.this.mCurrentTab.getClass();
                    tabItem.getClass();
                }
            }

            @Override
            public final void onTabClick(View view) {
                if (LiteTabBar.this.isTabClickable) {
                    // Listeners see onTabClickBefore while the old tab is still current; then
                    // selection moves with fromUser true, then onTabClick runs, and onTabItemClick
                    // with type 1 comes last.
                    LiteTabBar.this.dispatchTabClickBefore(tabItem);
                    LiteTabBar.this.setSelectItem(tabItem, true);
                    LiteTabBar.this.dispatchTabClick(tabItem);
                    LiteTabBar.this.dispatchTabClick(SINGLE_CLICK_TYPE, tabItem);
                }
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint({"ClickableViewAccessibility"})
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                // The listener's result decides whether the touch is consumed; with no listener,
                // false lets the view handle it normally.
                return LiteTabBar.this.dispatchTabTouchEvent(tabItem, view, motionEvent);
            }
        });
        insertTabView(view, layoutParams, list, tabItem);
        // Reapplies the current selection after each insertion so the new tab's a flag and
        // controller match mCurrentTab.
        AbstractTabItem tabItem2 = this.mCurrentTab;
        if (tabItem2 != null) {
            setSelectItem(tabItem2);
        }
    }

    private void dispatchTabClickBefore(AbstractTabItem tabItem) {
        ITabBar.OnTabClickListener onTabClickListener = this.mOnTabClickListener;
        if (onTabClickListener != null) {
            onTabClickListener.onTabClickBefore(tabItem);
        }
    }

    private void dispatchTabClick(int i, AbstractTabItem tabItem) {
        ITabBar.OnTabClickListener onTabClickListener = this.mOnTabClickListener;
        if (onTabClickListener != null) {
            onTabClickListener.onTabItemClick(i, tabItem);
        }
    }

    private boolean dispatchTabTouchEvent(AbstractTabItem tabItem, View view, MotionEvent motionEvent) {
        ITabBar.OnTabTouchListener onTabTouchListener = this.mOnTabTouchListener;
        if (onTabTouchListener != null) {
            return onTabTouchListener.onTabTouch(tabItem, view, motionEvent);
        }
        return false;
    }

    private void dispatchTabClick(AbstractTabItem tabItem) {
        ITabBar.OnTabClickListener onTabClickListener = this.mOnTabClickListener;
        if (onTabClickListener != null) {
            onTabClickListener.onTabClick(tabItem);
        }
        // The primary listener runs first, then added listeners in insertion order; null entries
        // are skipped.
        for (ITabBar.OnTabClickListener next : this.mOnTabClickListenerList) {
            if (next != null) {
                next.onTabClick(tabItem);
            }
        }
    }

    @Override
    public void addTab(int i, AbstractTabItem tabItem) {
    }

    @Override
    public void setOnTabClickListener(ITabBar.OnTabClickListener onTabClickListener) {
        this.mOnTabClickListener = onTabClickListener;
    }

    @Override
    public void setOnTabAddListener(ITabBar.OnTabViewAddListener onTabViewAddListener) {
        this.mOnTabViewAddListener = onTabViewAddListener;
    }

    @Override
    public void addOnTabClickListener(ITabBar.OnTabClickListener onTabClickListener) {
        this.mOnTabClickListenerList.add(onTabClickListener);
    }

    @Override
    public void removeOnTabClickListener(ITabBar.OnTabClickListener onTabClickListener) {
        this.mOnTabClickListenerList.remove(onTabClickListener);
    }

    @Override
    public void setOnTabTouchListener(ITabBar.OnTabTouchListener onTabTouchListener) {
        this.mOnTabTouchListener = onTabTouchListener;
    }

    @Override
    public void setSelectItem(@Nullable AbstractTabItem tabItem) {
        setSelectItem(tabItem, false);
    }

    public void setSelectItem(AbstractTabItem tabItem, boolean fromUser) {
        if (this.tabContainer == null) {
            return;
        }
        // Stored even when null or absent from mTabs; indexOf then gives -1 and every tab is
        // deselected.
        this.mCurrentTab = tabItem;
        int indexOf = this.mTabs.indexOf(this.mCurrentTab);
        // Walks from the last child down, skipping indexes at or beyond mTabs.size(). With 4
        // children and 4 tabs, selecting mTabs.get(2) sets a=false for i=3, 1 and 0 and a=true for
        // i=2, each pushed to the controller found by id.
        for (int i = this.tabContainer.getChildCount() - 1; i >= 0 && i < this.mTabs.size(); i--) {
            boolean selected = i == indexOf;
            this.mTabs.get(i).a = selected;
            ITabItemViewController controller = findTabItemControllerById(this.mTabs.get(i).id);
            if (controller != null) {
                controller.setSelectItem(fromUser, selected);
            }
        }
    }

    @Override
    public void setTabClickable(boolean z) {
        this.isTabClickable = z;
    }

    @Override
    public void performTabClick(@NonNull AbstractTabItem tabItem) {
        // Goes through the same listener as a real tap, so isTabClickable still applies; an item
        // not in the list does nothing.
        int indexOf = this.mTabs.indexOf(tabItem);
        if (indexOf != -1) {
            View childAt = this.tabContainer.getChildAt(indexOf);
            if (childAt instanceof ITabItemLayout) {
                ((ITabItemLayout) childAt).getOnItemClickListener().onTabClick(childAt);
            }
        }
    }

    @Nullable
    @Override
    public ITabItemViewController findTabItemControllerById(@Nullable String str) {
        return (ITabItemViewController) MapHomeTabManager.getInstance().tabControllers.get(str);
    }

    @Override
    public View getContentView() {
        return this;
    }

    @Override
    public boolean verifyData(Object obj) {
        // Reference identity, not equals: only the exact list object given to the constructor
        // matches.
        return this.mTabs == obj;
    }

    @Override
    public boolean isTabSelected(String str) {
        // Only the current tab's id is compared; any other id, or no current tab, gives false.
        AbstractTabItem tabItem = this.mCurrentTab;
        if (tabItem != null) {
            tabItem.getClass();
            if (TextUtils.equals(this.mCurrentTab.id, str)) {
                return this.mCurrentTab.a;
            }
        }
        return false;
    }

    @Nullable
    @Override
    public TabBadgeStyle getTabBadgeStyle(String str) {
        // Null when the container is missing or no controller is registered for the id.
        if (this.tabContainer == null) {
            return null;
        }
        ITabItemViewController findTabItemControllerById = findTabItemControllerById(str);
        if (findTabItemControllerById != null) {
            return findTabItemControllerById.getTabBadgeStyleBean();
        }
        return null;
    }

    @Override
    public void setTabBadgeStyle(String str, TabBadgeStyle tabBadgeStyle) {
        if (this.tabContainer != null) {
            ITabItemViewController findTabItemControllerById = findTabItemControllerById(str);
            if (findTabItemControllerById != null) {
                findTabItemControllerById.setTabBadgeStyle(tabBadgeStyle);
            }
        }
    }

    @Override
    public void removeTabBadgeStyle(String str) {
        if (this.tabContainer != null) {
            ITabItemViewController findTabItemControllerById = findTabItemControllerById(str);
            if (findTabItemControllerById != null) {
                findTabItemControllerById.removeTabBadgeStyle();
            }
        }
    }

    private void insertTabView(View view, LinearLayout.LayoutParams layoutParams, @NonNull List<AbstractTabItem> list, AbstractTabItem tabItem) {
        View view2 = view;
        AbstractTabItem tabItem2 = tabItem;
        if (this.tabContainer != null && view2 != null && tabItem2 != null) {
            String str = null;
            // Maps keys to list positions, later entries with the same key overwriting earlier
            // ones, and tags each view with its key under tab_id. The new view goes before the
            // first child whose mapped position is greater than its own; otherwise it is appended.
            // E.g. new position 1 among children at positions 0 and 2 lands at child index 1.
            HashMap hashMap = new HashMap();
            for (int i = 0; i < list.size(); i++) {
                AbstractTabItem tabItem3 = list.get(i);
                tabItem3.getClass();
                hashMap.put(null, Integer.valueOf(i));
            }
            int intValue = hashMap.containsKey(null) ? ((Integer) hashMap.get(null)).intValue() : -1;
            int childCount = this.tabContainer.getChildCount();
            view2.setTag(R.id.tab_id, str);
            boolean z = false;
            if (intValue >= 0) {
                int i2 = 0;
                while (true) {
                    if (i2 >= childCount) {
                        break;
                    }
                    String str2 = (String) this.tabContainer.getChildAt(i2).getTag(R.id.tab_id);
                    int intValue2 = hashMap.containsKey(str2) ? ((Integer) hashMap.get(str2)).intValue() : -1;
                    if (intValue2 >= 0 && intValue < intValue2) {
                        this.tabContainer.addView(view2, i2, layoutParams);
                        z = true;
                        break;
                    }
                    i2++;
                }
            }
            if (!z) {
                this.tabContainer.addView(view2, layoutParams);
            }
        }
    }

    @NonNull
    @Override
    public Rect getTabContainerPadding() {
        // Returns a new Rect, so changing it leaves the padding alone; use setTabContainerPadding
        // instead.
        return new Rect(this.tabContainer.getPaddingLeft(), this.tabContainer.getPaddingTop(), this.tabContainer.getPaddingRight(), this.tabContainer.getPaddingBottom());
    }

    @Override
    public void setTabContainerPadding(@NonNull Rect rect) {
        View view = this.tabContainer;
        if (view != null) {
            view.setPadding(rect.left, rect.top, rect.right, rect.bottom);
        }
    }
}
