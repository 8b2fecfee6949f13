/*
 * Declares static native functions for face video data. Four of them take a faceCheckForVideo
 * flag: one computes delta bytes from two video file paths, one encodes those delta bytes, and two
 * encode or decode parameter bytes from a key and a uuid. The other two test an image buffer for
 * exposure or whiteness, given its width, height, orientation and a threshold.
 */
package com.evvemex.csg.lv5.lib.jni;

/**
 * Has no fields, so any state lives on the native side.
 */
public class FaceDelta {

	/**
	 * @description 根据两个视频计算差异数据
     */
	public static native byte[] getDeltaWithoutVideo(boolean faceCheckForVideo, String videoFilePath1, String videoFilePath2, String faceRecOption);

	/**
	 * @description 加密差异数据流
     */
	public static native byte[] encodeDelta(boolean faceCheckForVideo, byte[] deltaByteArrays);

	/**
	 * @description 编码参数
     */
	public static native byte[] encodeParameter(boolean faceCheckForVideo, String key, byte[] uuid);

	/**
	 * @description 解码参数
     */
	public static native byte[] decodeParameter(boolean faceCheckForVideo, String key, byte[] uuid);

	/**
	 * @description 检查图像曝光
     */
	public static native boolean checkExposure(byte[] data, int width, int height, int orientation, int threshold);

	/**
	 * @description 检查图像过白
     */
	public static native boolean checkWhite(byte[] data, int width, int height, int orientation, int threshold);


}
