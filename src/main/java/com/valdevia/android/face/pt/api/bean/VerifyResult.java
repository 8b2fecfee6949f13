package com.valdevia.android.face.pt.api.bean;

/**
 * 功能：人脸校验结果
 */
public class VerifyResult {

    /**
     * result code
     */
    private int mResultCode = 0;

    /**
     * result message
     */
    private String mResultMsg = "";

    /**
     * 业务返回码
     */
    private String mErrorCode = "";

    /**
     * 业务返回的描述信息
     */
    private String mErrorMsg = "";

    /**
     * @return 获取业务返回码
     */
    public String getErrorCode() {
        // Empty string until set. The setter takes any value, including null, so callers should
        // not assume it is non-null.
        return mErrorCode;
    }

    /**
     * @return 获取业务返回码的信息
     */
    public String getErrorMsg() {
        return mErrorMsg;
    }

    /**
     * @return 获取返回码
     */
    public int getResultCode() {
        // 0 until setResultCode is called. No value is reserved here to mean success.
        return mResultCode;
    }

    /**
     * @return 获取返回码的信息
     */
    public String getResultMsg() {
        return mResultMsg;
    }

    /**
     * @param errorCode 业务返回码
     */
    public void setErrorCode(String errorCode) {
        this.mErrorCode = errorCode;
    }

    /**
     * @param errorMsg 业务返回码的信息
     */
    public void setErrorMsg(String errorMsg) {
        this.mErrorMsg = errorMsg;
    }

    /**
     * @param resultCode 设置返回码
     */
    public void setResultCode(int resultCode) {
        this.mResultCode = resultCode;
    }

    /**
     * @param resultMsg 设置返回码信息
     */
    public void setResultMsg(String resultMsg) {
        this.mResultMsg = resultMsg;
    }
}
