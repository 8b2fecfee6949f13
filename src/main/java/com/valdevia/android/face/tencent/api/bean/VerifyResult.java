/*
 * Holds the outcome of one face check: an order number, a success flag, and string domain, code,
 * description and reason. Every field has a getter and a setter, and toString prints all six.
 */
package com.valdevia.android.face.tencent.api.bean;

/**
 * 功能：人脸校验结果
 */
public class VerifyResult {

    private String orderNo = "";
    private boolean mIsSuccess = false;
    private String mDomain = "";//业务域
    /**
     * The code starts as "-1" and the success flag starts false, so a result that is never filled
     * in reads as unsuccessful.
     */
    private String mCode = "-1";//结果码
    private String mDesc = "";//结果信息
    private String mReason = "";//失败原因

    public String getCode() {
        return mCode;
    }

    public String getDesc() {
        return mDesc;
    }

    public String getDomain() {
        return mDomain;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getReason() {
        return mReason;
    }

    public boolean isSuccess() {
        return mIsSuccess;
    }

    public void setCode(String code) {
        this.mCode = code;
    }

    public void setDesc(String desc) {
        this.mDesc = desc;
    }

    public void setDomain(String domain) {
        this.mDomain = domain;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.mIsSuccess = isSuccess;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setReason(String reason) {
        this.mReason = reason;
    }

    @Override
    public String toString() {
        // Joins all six fields into one line. Unset strings print empty and the code prints -1
        // until it is set.
        return "VerifyResult{" +
                "orderNo=" + orderNo +
                ", mIsSuccess=" + mIsSuccess +
                "', mDomain='" + mDomain + '\'' +
                ", mCode='" + mCode + '\'' +
                ", mDesc='" + mDesc + '\'' +
                ", mReason='" + mReason + '\'' +
                '}';
    }
}
