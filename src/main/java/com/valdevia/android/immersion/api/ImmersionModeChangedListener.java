package com.valdevia.android.immersion.api;

/**
 * 功能：沉浸式模式改变监听器
 */
public interface ImmersionModeChangedListener {

    /**
     * 状态栏模式改变
     *
     * @param isDarkMode
     */
    void onStatusModeChanged(boolean isDarkMode);

    /**
     * 虚拟按键栏模式改变
     *
     * @param isDarkMode
     */
    void onNavigatorModeChanged(boolean isDarkMode);

}
