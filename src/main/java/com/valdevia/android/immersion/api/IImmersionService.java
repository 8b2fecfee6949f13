package com.valdevia.android.immersion.api;

import android.app.Activity;
import android.app.Dialog;

/**
 * 功能：沉浸式服务
 */
public interface IImmersionService {

    /**
     * 设置沉浸式状态栏
     *
     * @param isDarkMode 皮肤模式，true黑色，false白色
     */
    void setStatusBarMode(boolean isDarkMode);

    /**
     * 设置沉浸式状态栏
     *
     * @param host
     * @param isDarkMode 皮肤模式，true黑色，false白色
     */
    void setStatusBarMode(Activity host, boolean isDarkMode);

    /**
     * 设置沉浸式状态栏
     *
     * @param host
     * @param isDarkMode 皮肤模式，true黑色，false白色
     * @param withAnim   是否显示动画
     */
    void setStatusBarMode(Activity host, boolean isDarkMode, boolean withAnim);

    /**
     * 设置沉浸式状态栏
     *
     * @param dialog
     * @param isDarkMode 皮肤模式，true黑色，false白色
     */
    void setStatusBarMode(Dialog dialog, boolean isDarkMode);


    /**
     * 设置沉浸式虚拟按键栏
     *
     * @param host
     * @param isDarkMode 皮肤模式，true黑色，false白色
     */
    void setNavigatorBarMode(Activity host, boolean isDarkMode);

    /**
     * 设置沉浸式虚拟按键栏
     *
     * @param host
     * @param isDarkMode 皮肤模式，true黑色，false白色
     * @param withAnim   是否显示动画
     */
    void setNavigatorBarMode(Activity host, boolean isDarkMode, boolean withAnim);

    /**
     * 获取当前沉浸式状态栏是否是深色模式
     *
     * @return
     */
    boolean isStatusBarDark();

    /**
     * 在Activity.onCreate方法中设置立即生效（该方式无动画）
     *
     * @param activity
     * @param darkMode
     */
    void immersiveStatusBar(Activity activity, boolean darkMode);

    /**
     * 立即隐藏显示StatusBar(该方式无动画)
     *
     * @param activity
     * @param hide
     */
    void hideStatusBar(Activity activity, boolean hide);

    /**
     * 在Activity.onCreate方法中设置立即生效（该方式无动画）
     *
     * @param activity
     * @param darkMode
     */
    void immersiveNavigatorBar(Activity activity, boolean darkMode);

    /**
     * 立即隐藏显示Navigator（该方式无动画）
     *
     * @param activity
     * @param hide
     */
    void hideNavigatorBar(Activity activity, boolean hide);

    /**
     * 获取app设置里面默认的StatusBar DayNight模式
     *
     * @return
     */
    boolean getDefaultStatusBarMode();

    /**
     * 获取app设置里面默认的NavigatorBar DayNight模式
     *
     * @return
     */
    boolean getDefaultNavigatorBarMode();

}
