/*
 * Mutable description of a request handed to the network layer: URL, headers, body, method flag,
 * result form, retry count, timeout and download path. The defaults are set as field initializers.
 */
package com.amap.location.sdkh.base.network;

import com.amap.location.sdkh.base.tools.common.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class NetworkRequest
{
	public static final String AOS_SIGN_KEYS = "aos_sign_keys";
	/**
	 * 请求的url
	 */
	public String                url;

	/**
	 * 请求的headers
	 */
	public Map<String, String> headers = new HashMap<String, String>();

	/**
	 * 请求的body
	 */
	public byte[]  body;

	/**
	 * 是否为post请求
	 */
	public boolean isPost;

	/**
	 * 如果为true，就返回服务端返回为字节流后的结果，否则返回Stream对象
	 */
	public boolean       returnBytes   = true;

	/**
	 * 重试次数，默认3次
	 */
	public int           retryTimes    = 3;

	/**
	 * 请求超时时间，默认10000
	 */
	public int           timeout       = 10000;

	/**
	 * 本地文件存储路径
	 */
	public String        downloadDestinationPath;

	public int requestID;

	/**
	 * Skips the header when TextUtils.isEmpty reports the key or the value as empty. Because
	 * headers is a HashMap, a repeated key replaces the earlier value.
	 */
	public void addHeader(String key, String value){
		if(TextUtils.isEmpty(key) || TextUtils.isEmpty(value)){
			return ;
		}
		headers.put(key, value);
	}


}
