/*
 * Base template plus visibility control and touch interception; SuspendViewPosition has SOURCE
 * retention, so it is dropped at compile time and cannot be read at runtime.
 */
package com.autonavi.map.suspend;

import android.view.MotionEvent;

import com.autonavi.minimap.HostKeep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@HostKeep
public interface ISuspendViewContainer extends ISuspendViewBaseTemplate {

    void setVisibility(int visibility);

    boolean onInterceptTouchEvent(MotionEvent ev);

    @Retention(RetentionPolicy.SOURCE)
    @interface SuspendViewPosition {
    }
}
