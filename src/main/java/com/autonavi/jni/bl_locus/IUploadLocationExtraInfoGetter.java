/*
 * Single-method callback whose string GlobalLocationUploader returns for the key it was registered
 * under.
 */
package com.autonavi.jni.bl_locus;

/**
 * Method: 定位轨迹数据中附加信息回调接口
 **/
public interface IUploadLocationExtraInfoGetter {
    String getExtra();
}
