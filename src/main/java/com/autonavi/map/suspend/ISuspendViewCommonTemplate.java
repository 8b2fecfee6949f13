/*
 * Extends the base template with partition priorities, touch interception and an IViewAdjust
 * callback that decides from gravity, container and map state whether a widget may go there.
 */
package com.autonavi.map.suspend;

import android.view.MotionEvent;
import android.view.ViewGroup;

import com.autonavi.minimap.HostKeep;

@HostKeep
public interface ISuspendViewCommonTemplate extends ISuspendViewBaseTemplate {

    //设置分区优先级
    void setPartitionPriority(int partition, int priority);

    boolean onInterceptTouchEvent(MotionEvent ev);

    //挂件能放在该位置的回调
    void setViewAdjustCallback(IViewAdjust callback);

    interface IViewAdjust {
        boolean adjustWidget(int gravity, ViewGroup container, int mapState);
    }
}
