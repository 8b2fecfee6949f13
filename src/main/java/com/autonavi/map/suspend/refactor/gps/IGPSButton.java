/*
 * Minimal view contract for a GPS button, through which controllers set and read its integer
 * state, visibility and touch listener and reach the underlying View. SerialType and State are
 * source-only marker annotations on int values. They declare no allowed constants, so nothing
 * checks the range.
 */
package com.autonavi.map.suspend.refactor.gps;

import android.view.View;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public interface IGPSButton {
    /**
     * 获取当前GPS按钮的版本状态
     *
     * @return 当前GPS按钮版本标记
     */
    String getLogVersionState();

    int getVisibility();

    void setVisibility(int visibility);

    void setOnTouchListener(View.OnTouchListener onCustomTouchListener);

    int getState();

    void setState(@State int state);

    View getView();

    /**
     * GPS button的样式类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SerialType {}

    /**
     * GPS button的各个可能状态
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE, ElementType.METHOD})
    @interface State {}
}
