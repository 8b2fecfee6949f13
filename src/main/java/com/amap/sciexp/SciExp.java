package com.amap.sciexp;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The experiment runtime: it is configured from the cloud, follows which page is shown and
 * whether the app is in the foreground, and reports through the log and upload hooks the host
 * hands in.
 */
public class SciExp {

    public interface LogEventInterface {
        void log(Context context, String tag, String info, String metricName, double metricValue,
                 Map<String, String> labels);
    }

    public interface UploadDataInterface {
        void sendClientRequestAsync(Context context, String spm, Map<String, String> data, boolean isUploadNow);
    }

    private static final SciExp sInstance = new SciExp();

    private Context mContext;
    private String mConfig;
    private LogEventInterface mLogEvent;
    private UploadDataInterface mUploadData;
    private boolean mForeground;
    private String mPageIdentifier;
    private boolean mStarted;

    public static SciExp getInstance() {
        return sInstance;
    }

    public synchronized void init(Context context, Application app, String config) {
        mContext = app != null ? app : context;
        mConfig = config;
    }

    public synchronized void setLogEventInterface(LogEventInterface logEvent) {
        mLogEvent = logEvent;
    }

    public synchronized void setUploadDateInterface(UploadDataInterface uploadData) {
        mUploadData = uploadData;
    }

    public synchronized void setIsForegroundInterface(boolean foreground) {
        mForeground = foreground;
    }

    /**
     * The page now shown; once started, each change is logged.
     */
    public synchronized void setPageIdentifierInterface(String pageIdentifier) {
        mPageIdentifier = pageIdentifier;
        if (mStarted && mLogEvent != null) {
            Map<String, String> labels = new HashMap<>();
            labels.put("page", String.valueOf(pageIdentifier));
            mLogEvent.log(mContext, "sciexp", "page", "page_change", 1, labels);
        }
    }

    /**
     * Starts once; the start is logged with the config it runs on.
     */
    public synchronized void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        if (mLogEvent != null) {
            Map<String, String> labels = new HashMap<>();
            labels.put("foreground", String.valueOf(mForeground));
            labels.put("page", String.valueOf(mPageIdentifier));
            mLogEvent.log(mContext, "sciexp", String.valueOf(mConfig), "start", 1, labels);
        }
    }

    public synchronized boolean isStarted() {
        return mStarted;
    }
}
