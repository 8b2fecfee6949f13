package com.valdevia.android.face.megvii.api.inter;

import android.media.projection.MediaProjection;

/**
 * Configuration for the face check, where each getter's trailing comment says whether the value is
 * required.
 */
public interface IFaceConfig {

    int getConfigMaxTime();//int    必传      最大检测时长
    int getConfigReRequest();//  int    非必传     恢复静默检测次数
    int getSuggestVolume();//  (0，-1，7)	非必传      建议初始音量
    /**
     * This returns 1 to use orientation detection and 0 not to, with 0 as the default.
     */
    int getVerticalDetection(); //  1        非必传      是否使用横竖屏检测,1表示使用   0表示不使用  默认都不使用。使用的时候必须调用该函数。并且调用initWarmup()接口进行旋转light.lic
    String getHost();// String  必传      接口主host   https://verify.megvii.com
    String getLanguage();// String  非必传     展示语言（中：zh，英：en，繁体：tw）、默认中文
    String getModelPath();// String 必传      模型加载路径
    String getBizToken();//String 必传      face++ 算法token

    /**
     * The trailing note says this value must be set to 1.
     */
    String getPath1();//String 必传
    // 用于控制银行版资源文件引用不可控问题
    // 需要设置为 1

    boolean isAutoAdjustVolume();//  Boolean   非必传     动作检测结束后是否恢复初始音量，若suggestVolume参数=1，则此处必须设置为true
    boolean isShowLogo();//  bool     非必传     是否显示左上角logo  默认不显示

    /**
     * MediaProjection
     */
    MediaProjection getMediaProjection();// 待屏幕录制支持
    String getPath2();// 待屏幕录制支持

}
