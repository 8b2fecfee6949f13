/*
 * Base template plus touch interception and a two-int partition priority setter, without the
 * adjust callback.
 */
package com.autonavi.map.suspend;

import android.view.MotionEvent;

import com.autonavi.minimap.HostKeep;

@HostKeep
public interface ISuspendViewDefaultTemplate extends ISuspendViewBaseTemplate {

    void setPartitionPriority(int priority, int priority2);

    boolean onInterceptTouchEvent(MotionEvent ev);
}
