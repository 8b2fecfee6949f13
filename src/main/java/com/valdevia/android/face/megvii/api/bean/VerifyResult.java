/*
 * Mutable holder for a face verification result with code, message and token, each set and read
 * directly without validation.
 */
package com.valdevia.android.face.megvii.api.bean;

public class VerifyResult {

    /**
     * Stays 0 until setErrorCode runs.
     */
    private int mErrorCode;//错误码
    private String mErrorMessage;//错误信息
    private String mBizToken;//token

    public String getBizToken() {
        return mBizToken;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public void setBizToken(String bizToken) {
        mBizToken = bizToken;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    @Override
    public String toString() {
        // Null fields print as null inside the quotes, e.g. VerifyResult{mErrorCode=0,
        // mErrorMessage='null', mBizToken='null'}.
        return "VerifyResult{" +
                "mErrorCode=" + mErrorCode +
                ", mErrorMessage='" + mErrorMessage + '\'' +
                ", mBizToken='" + mBizToken + '\'' +
                '}';
    }
}
