package com.autonavi.bundle.uitemplate.tab.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.amap.api.services.support.CenterModel;
import com.amap.api.services.support.TabStyleModel;
import com.amap.api.services.support.TabStyle;
import com.amap.bundle.commonui.designtoken.view.viewgroup.DtRelativeLayout;
import com.cynetia.solution.R;

/**
 * The view of one tab of the home tab bar (TabItemFactory builds its children): it shows the
 * style its controller hands it, tells a single tap from a double tap, and is the parent of its
 * children's views.
 */
public class TabItemLayoutV2 extends DtRelativeLayout implements ITabItemLayout, ITabItemParent {
    private String tabId;
    private boolean tabSelected;
    private TabStyle showedStyle;
    private OnTabItemClickListener onItemClickListener;
    private long lastClickTime;

    public TabItemLayoutV2(Context context) {
        super(context);
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    /** Taps go to the click listener: a second tap within the double-tap time is a double click. */
    @Override
    public void init() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                OnTabItemClickListener listener = onItemClickListener;
                if (listener == null) {
                    return;
                }
                long now = System.currentTimeMillis();
                if (now - lastClickTime <= ViewConfiguration.getDoubleTapTimeout()) {
                    lastClickTime = 0;
                    listener.onTabDoubleClick(view);
                } else {
                    lastClickTime = now;
                    listener.onTabClick(view);
                }
            }
        });
    }

    @Override
    public TabStyleModel getShowedTabStyleModel() {
        return showedStyle instanceof TabStyleModel ? (TabStyleModel) showedStyle : null;
    }

    @Override
    public boolean isTabSelected() {
        return tabSelected;
    }

    @Override
    public void setTabSelected(boolean selected) {
        tabSelected = selected;
        setSelected(selected);
        View slider = findViewById(R.id.tab_icon);
        if (slider != null) {
            slider.setVisibility(selected ? VISIBLE : INVISIBLE);
        }
    }

    /** The slider bar under the name moves to this tab: it shows here. */
    @Override
    public void playTabSliderAnimation() {
        View slider = findViewById(R.id.tab_icon);
        if (slider != null) {
            slider.setVisibility(VISIBLE);
        }
    }

    /**
     * Shows the style's centre (the name in its colour, or the static icon) and its badge; false
     * when the style is the one shown.
     */
    @Override
    public boolean updateView(TabStyle style) {
        if (style == null || (style == showedStyle && showedStyle != null)) {
            return false;
        }
        showedStyle = style;
        CenterModel center = style.centerModel;
        String type = center == null ? "title" : center.type;
        TextView name = findViewById(R.id.tab_name_v2);
        View icon = findViewById(R.id.tab_img);
        if (name != null) {
            name.setVisibility("title".equals(type) || TextUtils.isEmpty(type) ? VISIBLE : GONE);
            String defaultColor = tabSelected ? "#3377FF" : "#8F000000";
            try {
                name.setTextColor(Color.parseColor(center != null && !TextUtils.isEmpty(center.color) ? center.color : defaultColor));
            } catch (IllegalArgumentException e) {
                name.setTextColor(Color.parseColor(defaultColor));
            }
        }
        if (icon != null) {
            icon.setVisibility("normalIcon".equals(type) ? VISIBLE : GONE);
        }
        View badge = findViewById(R.id.tab_badge);
        if (style.badge != null && badge instanceof ViewStub) {
            badge = ((ViewStub) badge).inflate();
        }
        if (badge != null) {
            badge.setVisibility(style.badge != null ? VISIBLE : GONE);
        }
        return true;
    }

    @Override
    public View getTabItemView() {
        return this;
    }

    /** The tab shows the bar's own look: no style with a centre colour of its own. */
    @Override
    public boolean isDefaultTheme() {
        return showedStyle == null || showedStyle.centerModel == null
                || TextUtils.isEmpty(showedStyle.centerModel.color);
    }

    @Override
    public void setOnItemClickListener(OnTabItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public OnTabItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    @Override
    public ViewGroup getContainer() {
        return this;
    }

    /** While a guide plays over the tab, the tab's name is hidden under it. */
    @Override
    public void onGuideStateChanged(boolean shown) {
        View name = findViewById(R.id.tab_name_v2);
        if (name != null && name.getVisibility() != GONE) {
            name.setVisibility(shown ? INVISIBLE : VISIBLE);
        }
    }
}
