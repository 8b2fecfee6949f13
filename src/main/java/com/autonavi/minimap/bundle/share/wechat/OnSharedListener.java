/*
 * Callback reporting a finished share as a result code and message.
 */
package com.autonavi.minimap.bundle.share.wechat;

public interface OnSharedListener {

	/**
	 * 
	 * 选择分享到不同的如微信好友，朋友圈等，返回码不同。且都有成功和失败
	 */
	void onComplete(int resultCode, String message);
}
