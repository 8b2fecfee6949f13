/*
 * Outcome of a network call. Status code, response body, headers, extra data and the success flag
 * are final and fixed at construction, while downloadSize alone can be changed later for file
 * downloads.
 */
package com.valdevia.android.network.api;

public class Result {
    /**
     * 如果是文件下载，则为文件大小
     */
    private long downloadSize;

    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    /**
     * 状态码
     */
    private final int statusCode;

    /**
     * 服务器返回数据
     */
    private final String response;


    /**
     * http头信息
     */
    private final String headers;

    /**
     * 请求结果携带到额外数据
     */
    private final String ext;

    /**
     * 调用过程是否发生错误
     */
    private final boolean isSuccess;

    public Result(int statusCode, String response, String headers, String ext, boolean isSuccess) {
        this.statusCode = statusCode;
        this.response = response;
        this.headers = headers;
        this.ext = ext;
        // isSuccess is stored as given and not derived from statusCode, so the two can disagree,
        // for example a successful call carrying a non-2xx code.
        this.isSuccess = isSuccess;
    }

    public String getExt() {
        return ext;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getResponse() {
        return response;
    }

    public String getHeaders() {
        return headers;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
