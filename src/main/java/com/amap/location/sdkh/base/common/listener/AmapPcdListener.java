/*
 * Callback contract that delivers a result made of three ints and a detail string, and names its
 * listener.
 */
package com.amap.location.sdkh.base.common.listener;

public interface AmapPcdListener
{
	/**
	 * 结果回调
	 */
	void onResult(int lacStrategy, int code, int contextCode, String contextDetail);

	/**
	 * 此监听对象的名称
	 */
	String getName();
}
