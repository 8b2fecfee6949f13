/*
 * Holds the settings for one download task: source URL, save path, priority, retry count, timeout,
 * a caller tag, an API version and whether resuming is allowed. Each instance takes its id from
 * one counter shared by all requests, so ids stay distinct in the process until the counter wraps.
 * All constructors go through the two-argument one, which sets the defaults of one retry, normal
 * priority and resume on. The setters change fields freely and none of them checks its value.
 */
package com.amap.bundle.download;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.atomic.AtomicInteger;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

/**
 * 下载请求类，包含下载任务需要的相关信息|
 * - url| - bizFrom | - retry | - timeout | - priority e.g. IMMEDIATE, HIGH, NORMAL, LOW | - mSaveAs |
 */
@Keep
@KeepClassMembers
public class DownloadRequest {

    // 生成每个请求的唯一id
    private static final AtomicInteger sIdGenerator = new AtomicInteger(0);

    /**
     * Download task priorities; PRIORITY_NORMAL is the default.
     */
    public static final int PRIORITY_LOW = 0;
    /**
     * The values are spaced 100 apart. The Priority annotation below restricts these setters and
     * getters to the four values, but only during source checks, because its retention is SOURCE.
     */
    public static final int PRIORITY_NORMAL = 100;
    public static final int PRIORITY_HIGH = 200;
    public static final int PRIORITY_IMMEDIATE = 300;

    // constants
    private static final int DEFAULT_RETRY_COUNT = 1;

    /**
     * The caller tag is -1 until setBizFrom is called, and mTimeout stays 0 until setTimeout is
     * called.
     */
    private int mBizFrom = -1;
    private int mApiVersion = 1;
    private int mPriority;
    private int mRetryCount;
    private int mTimeout;

    /**
     * This initializer runs once per object, before any constructor body, so a request built
     * through a delegating constructor still draws exactly one id. The first request gets 1
     * because incrementAndGet returns the new value.
     */
    private final int mId = generateRequestId();

    private String mUrl;
    private String mSaveAs;
    private boolean mAllowResume;

    public DownloadRequest() {
        this(null, null);
    }

    public DownloadRequest(String url) {
        this(url, null);
    }

    /**
     * The url and saveAs arguments may be null, as the no-argument constructor passes them;
     * nothing checks them here.
     */
    public DownloadRequest(String url, String saveAs) {
        mUrl = url;
        mSaveAs = saveAs;
        mRetryCount = DEFAULT_RETRY_COUNT;
        mPriority = PRIORITY_NORMAL;
        mAllowResume = true;
    }

    /**
     * The atomic increment keeps ids distinct across threads. After Integer.MAX_VALUE requests the
     * id wraps to a negative number.
     */
    private static int generateRequestId() {
        return sIdGenerator.incrementAndGet();
    }

    public int getApiVersion() {
        return mApiVersion;
    }

    public int getBizFrom() {
        return mBizFrom;
    }

    public int getId() {
        return mId;
    }

    @Priority
    public int getPriority() {
        return mPriority;
    }

    public int getRetryCount() {
        return mRetryCount;
    }

    public String getSaveAs() {
        return mSaveAs;
    }

    public int getTimeout() {
        return mTimeout;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean isAllowResume() {
        return mAllowResume;
    }

    public void setAllowResume(boolean allowResume) {
        mAllowResume = allowResume;
    }

    public void setApiVersion(int apiVersion) {
        mApiVersion = apiVersion;
    }

    public void setBizFrom(int bizFrom) {
        mBizFrom = bizFrom;
    }

    /**
     * Any int is accepted at run time; the annotation is not enforced.
     */
    public void setPriority(@Priority int priority) {
        mPriority = priority;
    }

    public void setRetryCount(int retryCount) {
        mRetryCount = retryCount;
    }

    public void setSaveAs(String saveAs) {
        this.mSaveAs = saveAs;
    }

    public void setTimeout(int timeout) {
        mTimeout = timeout;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    @Override
    @NonNull
    public String toString() {
        // Only the id, url and save path are printed. Priority, retry count, timeout and the other
        // settings are left out.
        return "DownloadRequest{" + "mId=" + mId + ", mUrl='" + mUrl + "', mSaveAs='" + mSaveAs + "'" + "}";
    }

    @IntDef({ PRIORITY_LOW, PRIORITY_NORMAL, PRIORITY_HIGH, PRIORITY_IMMEDIATE })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Priority {
    }
}
