package com.amap.main.api;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.common.IPageContext;
import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Lays views over the home page: each goes on top of the content of the activity that shows the
 * top page, under its tag; a second view under the same tag replaces the first.
 */
public class HomeOverlayServiceImpl implements IHomeOverlayService {

    private final Map<String, View> overlays = new LinkedHashMap<>();

    @Override
    public boolean hasOverlay() {
        return !overlays.isEmpty();
    }

    @Override
    public void addOverlay(View view, String tag) {
        IPageContext page = AMapPageUtil.getPageContext();
        Activity activity = page == null ? null : page.getActivity();
        if (view == null || activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        removeOverlay(tag);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        content.addView(view);
        overlays.put(tag, view);
    }

    @Override
    public void removeOverlay(String tag) {
        View view = overlays.remove(tag);
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
