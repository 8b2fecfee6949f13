/*
 * Common contract for containers of floating widget views: add a view by group or by priority and
 * alignment, remove it by group, and look up a child ViewGroup by anchor.
 */
package com.autonavi.map.suspend;

import android.view.View;
import android.view.ViewGroup;

import com.autonavi.minimap.HostKeep;

@HostKeep
public interface ISuspendViewBaseTemplate {
    //添加挂件
    void addView(View widgetView, ViewGroup.LayoutParams params, int group);

    //添加挂件
    void addView(View widgetView, ViewGroup.LayoutParams params, int priority, int alignType);

    //移除挂件
    void removeView(View widgetView, int group);

    ViewGroup getViewGroupByPosition(int anchor);
}
