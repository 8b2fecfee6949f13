/*
 * Static controls for a native group service. entryScene reports the current scene, page type and
 * page id, and show and hide switch its listening state. The static block loads EyrieRegister by
 * name so its static setup runs first. Both a missing class and a failed native link are printed
 * and swallowed, so loading this class still succeeds.
 */
package com.autonavi.jni.eyrie.amap.agroup;

import com.autonavi.jni.ae.nativeregister.EyrieRegister;
import com.autonavi.jni.eyrie.amap.tbt.NaviPageType;
import com.autonavi.jni.eyrie.amap.tbt.NaviSceneType;

/**
 * Program:AGroup
 * Description: 服务群控制器，控制SDK群服务的显示和隐藏状态
 */
public final class AGroup {
    static {
        try
        {
            Class.forName(EyrieRegister.class.getName());
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (UnsatisfiedLinkError e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 进入场景
     * @param sceneType 当前业务场景
     * @param pageType 进入的页面类型
     * @param pageId 进入的页面的HashCode值
     */
    public static void entryScene(NaviSceneType sceneType, NaviPageType pageType, int pageId) {
        // Both enums cross JNI as their int value(). A null sceneType or pageType throws
        // NullPointerException here, before native code is reached.
        nativeEntryScene(sceneType.value(), pageType.value(), pageId);
    }

    /**
     * 设置群开始进行服务监听的状态
     */
    public static void show() {
        nativeShow();
    }

    /**
     * 设置群取消进行服务监听的状态
     */
    public static void hide() {
        nativeHide();
    }


    private static native void nativeEntryScene(int sceneType, int pageType, int pageId);

    private static native void nativeShow();

    private static native void nativeHide();
}
