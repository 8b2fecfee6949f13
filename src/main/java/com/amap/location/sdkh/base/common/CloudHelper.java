/*
 * Keeps one process-wide JSON object of cloud settings, loaded lazily from key-value storage
 * through KVHelper and replaced whole by updateCloud, which also writes it back. The typed
 * getCloud overloads read single keys under a read lock and fall back to the caller's default on a
 * missing key or an exception, while updates take the write lock. The single instance is reached
 * through getInstance, and isUpdated reports whether any update has happened in this process.
 */
package com.amap.location.sdkh.base.common;

import com.amap.location.sdkh.base.tools.log.LogUtils;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudHelper {

    /**
     * Readers share the read lock, and updateCloud holds the write lock, so readers wait while the
     * object is replaced and persisted.
     */
    private final ReentrantReadWriteLock mDataLock = new ReentrantReadWriteLock();

    private JSONObject mBaseCloud;
    /**
     * Set to true by every updateCloud call, including one with null, and never reset in this
     * class.
     */
    private boolean mUpdated;

    public static CloudHelper getInstance() {
        return SingletonInstance.INSTANCE;
    }

    /**
     * Parses the stored string on first use. If parsing fails, the field stays null, each call
     * returns a fresh empty object, and the next call tries parsing again.
     */
    private JSONObject getSelf() {
        if (null == mBaseCloud) {
            try {
                mBaseCloud = new JSONObject(KVHelper.get(SP_NAME, "{}"));
            } catch (JSONException e) {
                LogUtils.d(e);
            }
        }

        return null == mBaseCloud ? new JSONObject() : mBaseCloud;
    }

    public String getCloud(String key, String defValue) {
        mDataLock.readLock().lock();
        try {
            return getSelf().optString(key, defValue);
        } catch (Exception e) {
            LogUtils.e("" + key, e);
        } finally {
            mDataLock.readLock().unlock();
        }

        return defValue;
    }

    public boolean has(String key) {
        mDataLock.readLock().lock();
        try {
            return getSelf().has(key);
        } finally {
            mDataLock.readLock().unlock();
        }
    }

    public boolean isUpdated() {
        return mUpdated;
    }

    @Override
    public String toString() {
        return getSelf().toString();
    }

    public void updateCloud(JSONObject data) {
        mDataLock.writeLock().lock();
        try {
            // A null argument drops both the cache and the stored copy, so the next read loads
            // from storage again.
            mBaseCloud = data;

            if (null != data) {
                KVHelper.save(SP_NAME, data.toString());
            } else {
                KVHelper.remove(SP_NAME);
            }
        } finally {
            mDataLock.writeLock().unlock();
        }

        mUpdated = true;
    }


    public long getCloud(String key, long defValue) {
        mDataLock.readLock().lock();
        try {
            return getSelf().optLong(key, defValue);
        } catch (Exception e) {
            LogUtils.e("" + key, e);
        } finally {
            mDataLock.readLock().unlock();
        }

        return defValue;
    }

    public int getCloud(String key, int defValue) {
        mDataLock.readLock().lock();
        try {
            // optInt coerces numeric strings, so a stored "12" returns 12, while a value such as
            // "x" returns defValue.
            return getSelf().optInt(key, defValue);
        } catch (Exception e) {
            LogUtils.e("" + key, e);
        } finally {
            mDataLock.readLock().unlock();
        }

        return defValue;
    }

    public double getCloud(String key, double defValue) {
        mDataLock.readLock().lock();
        try {
            return getSelf().optDouble(key, defValue);
        } catch (Exception e) {
            LogUtils.e("" + key, e);
        } finally {
            mDataLock.readLock().unlock();
        }

        return defValue;
    }

    public boolean getCloud(String key, boolean defValue) {
        mDataLock.readLock().lock();
        try {
            return getSelf().optBoolean(key, defValue);
        } catch (Exception e) {
            LogUtils.e("" + key, e);
        } finally {
            mDataLock.readLock().unlock();
        }

        return defValue;
    }

    /**
     * When the key exists but holds a non-object such as "abc", optJSONObject yields null rather
     * than defValue; defValue is used only for an absent key.
     */
    public JSONObject getCloud(String key, JSONObject defValue) {
        mDataLock.readLock().lock();
        try {
            return getSelf().has(key) ? getSelf().optJSONObject(key) : defValue;
        } catch (Exception e) {
            LogUtils.e("" + key, e);
        } finally {
            mDataLock.readLock().unlock();
        }

        return defValue;
    }

    public JSONArray getCloud(String key, JSONArray defValue) {
        mDataLock.readLock().lock();
        try {
            return getSelf().has(key) ? getSelf().optJSONArray(key) : defValue;
        } catch (Exception e) {
            LogUtils.e("" + key, e);
        } finally {
            mDataLock.readLock().unlock();
        }

        return defValue;
    }

    /**
     * Returns the cached object itself when one is loaded, so callers that modify it change what
     * later reads see.
     */
    public JSONObject getCloud() {
        mDataLock.readLock().lock();
        try {
            return getSelf();
        } finally {
            mDataLock.readLock().unlock();
        }
    }

    /**
     * Holder class: INSTANCE is built when getInstance first touches this class, and class
     * initialization makes that creation happen once.
     */
    public static class SingletonInstance {
        private static final CloudHelper INSTANCE = new CloudHelper();
    }

    private static final String SP_NAME = "sp_loc_kv_cloud";
}
