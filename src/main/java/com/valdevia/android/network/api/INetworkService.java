/*
 * Network service contract covering text requests answered through ICommonCallback, file and byte
 * uploads, and downloads reporting through IDownloadCallback. It also supports cancellation by
 * URL, request headers, and network-change listeners added and removed by instance. Network type
 * queries use the integer constants declared at the end.
 */
package com.valdevia.android.network.api;

public interface INetworkService {

    String fetch(String url, ICommonCallback callback);

    void fetch(String url, String extParams, ICommonCallback callback);

    void addNetworkChangeListener(INetworkStateChangeListener listener);

    void removeNetworkChangeListener(INetworkStateChangeListener listener);

    String getNetworkName();

    int getNetworkType();

    // 获取网络请求头
    String getRequestHeader(String url);

    void setApiHost(String apiHost);

    String getRequest(String url, ICommonCallback callback);

    // 文件上传
    void binaryFetch(String url, String filePath, IBinaryCallback callback);

    // 二进制数据上传
    String binaryUpload(String url, byte[] data, ICommonCallback callback);

    // 二进制数据上传，带 key
    void binaryUpload(String url, String logKey, byte[] data, ICommonCallback callback);

    void download(String url, IDownloadCallback downloadCallback);

    void cancelFileDownloadByUrl(String bizNormalUrl);

    void cancelDownload(String url);

    void abort(String url);

    /**
     * Lies outside the 0 to 5 class range, so an unknown connection is kept apart from
     * NETWORK_CLASS_UNKNOWN.
     */
    int NETWORK_CONNECT_UNKNOWN = 99;

    int NETWORK_CLASS_UNKNOWN = 0;

    int NETWORK_CLASS_2_G = 1;

    int NETWORK_CLASS_3_G = 2;

    int NETWORK_CLASS_4_G = 3;

    int NETWORK_CLASS_WIFI = 4;

    int NETWORK_CLASS_5_G = 5;
}
