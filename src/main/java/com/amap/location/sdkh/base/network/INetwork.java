package com.amap.location.sdkh.base.network;

/**
 * 网络层需要实现的接口
 */
public interface INetwork
{
	/**
	 * 根据网络请求下载大文件时的返回
	 */
	 interface IDownloadCallback
	{
		/**
		 * 下载结束之后的返回
		 * @param statusCode
		 */
		void onResponse(int statusCode);
	}


	/**
	 * 网络请求的返回
	 */
	interface ICallback
	{
		/**
		 * 网络请求返回
		 * @param resp
		 * @param request
		 */
		void onResponse(NetworkResponse resp, NetworkRequest request);
	}

	/**
	 * 发送网络请求
	 * @param request
	 * @param cb
	 */
	void sendRequest(NetworkRequest request, ICallback cb);

	/**
	 * 下载网络文件用
	 * @param request
	 * @param cb
	 */
	void download(NetworkRequest request, IDownloadCallback cb);

	/**
	 * 同步执行网络请求
	 * @param request
	 * @return
	 */
	NetworkResponse sendSyncRequest(NetworkRequest request);

	/**
	 * 取消网络请求
	 * @param request
	 */
	void cancelRequest(NetworkRequest request);
}
