/*
 * Keeps one record per signal key holding its last strength, the time that strength last changed
 * and the time it was last seen, and rewrites each incoming signal's update time so that a reading
 * whose strength has not changed keeps its earlier change time. Records are restored from an
 * encoded file in the constructor, marked dirty by update, and written back by a runnable that
 * reposts itself every minute on the work looper between start and stop. Before each write,
 * entries not seen within the subclass's time limit are dropped, then the oldest-seen entries
 * beyond its size limit. Subclasses supply the key, strength and timestamp accessors, the change
 * test and both limits.
 */
package com.amap.location.sdkh.environment.age;

import com.amap.location.sdkh.base.LocationGlobal;
import com.amap.location.sdkh.base.common.workthread.WorkLooper;
import com.amap.location.sdkh.base.tools.common.TextUtils;
import com.amap.location.sdkh.base.tools.io.FileUtils;
import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.amap.location.sdkh.base.tools.security.SecurityUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AgeEstimator<T> extends WorkLooper {

    /**
     * Delay in milliseconds between disk flushes; 60 * 1000 is one minute.
     */
    private static final int UPDATE_INTERVAL = 60 * 1000;
    public String mTag;
    /**
     * Stays null if the storage path lookup throws; the tag and process name in the file name keep
     * each estimator and process on its own file.
     */
    private File mFile;
    /**
     * Dirty flag set by update whenever a record is added or changes strength, and cleared only
     * after a flush.
     */
    private boolean mNeedUpdate;
    private boolean mStart = false;

    /**
     * Map from subclass key to record; entries are removed through its iterator while pruning.
     */
    public Map<String, SignalAge> mHistoricalList = new ConcurrentHashMap<>();

    public AgeEstimator(String tag) {
        // An empty tag falls back to a fixed name, which then serves as both the log tag and the
        // file prefix.
        mTag = TextUtils.isEmpty(tag) ? "unknow" : tag;

        try {
            mFile = new File(FileUtils.getInnerStoragePath(), mTag + "_" + LocationGlobal.getConfig().appProcessName);
        } catch (Throwable throwable) {
            LogUtils.d(throwable);
        }

        // Restoring happens in the constructor, so records exist before start schedules any flush.
        initFromDisk();
    }

    /**
     * Each stored line is key, strength, last change time and optional last seen time, in the
     * order updateToDisk writes them.
     */
    private static final int SIGNAL_IDX = 1;
    private static final int A_FILED_SIZE = 3;
    private static final int B_FIELD_SIZE = A_FILED_SIZE + 1;

    private void initFromDisk() {
        StringBuilder stringBuilder = new StringBuilder("restore from：\n");
        List<String> lines = FileUtils.readLines(mFile);
        for (String str : lines) {
            try {
                str = SecurityUtils.simpleTextDecode(str);
                if (str != null) {
                    stringBuilder.append(str).append("\n");
                    String[] split = str.split(",");
                    // Lines with fewer than three fields are skipped.
                    if (split.length < A_FILED_SIZE) {
                        continue;
                    }
                    // A three-field line such as "k,-60,1000" gets now as its last seen time; a
                    // fourth field, as in "k,-60,1000,2000", supplies 2000 instead.
                    long updateTime = System.currentTimeMillis();
                    if (split.length >= B_FIELD_SIZE) {
                        updateTime = Long.parseLong(split[3]);
                    }
                    mHistoricalList.put(split[0],
                            new SignalAge(Integer.parseInt(split[SIGNAL_IDX]),
                                    Long.parseLong(split[2]),
                                    updateTime));
                }
            } catch (Exception e) {
                // A field that fails to parse drops only that line; the remaining lines are still
                // restored.
                LogUtils.e(mTag, e);
            }
        }

        LogUtils.i(mTag, stringBuilder.toString());
    }

    private synchronized void updateToDisk() {
        try {
            // A size limit of zero or less turns off both the age and the size pruning; the map is
            // written out as it stands.
            if (getDelLimitSize() > 0) {
                int size = mHistoricalList.size();
                if (getDelLimitTime() > 0) {
                    long now = System.currentTimeMillis();
                    final Iterator<Map.Entry<String, SignalAge>> it1 = mHistoricalList.entrySet().iterator();
                    Map.Entry<String, SignalAge> entry;
                    while (it1.hasNext()) {
                        entry = it1.next();
                        // Freshness is the time since the key was last seen; with a 60000 ms
                        // limit, an entry last seen 90 seconds ago is removed.
                        long freshness = now - mHistoricalList.get(entry.getKey()).updateTimeMills;
                        if (freshness > getDelLimitTime()) {
                            it1.remove();
                        }
                    }
                    if (LocationGlobal.DEBUG) {
                        LogUtils.d(mTag, "删除不符合要求数量:" + (size - mHistoricalList.size()));
                    }
                }
                // 删除新鲜度低的列表
                size = mHistoricalList.size();
                if (size > getDelLimitSize()) {
                    try {
                        List<String> keys = new ArrayList<>(mHistoricalList.keySet());
                        // Sorts keys newest-seen first, so every index from the size limit onward
                        // is an older entry; with a limit of 100 and 130 entries, the 30 least
                        // recently seen are removed.
                        Collections.sort(keys, new Comparator<String>() {
                            @Override
                            public int compare(String lhs, String rhs) {
                                return Long.compare(mHistoricalList.get(rhs).updateTimeMills, mHistoricalList.get(lhs).updateTimeMills);
                            }
                        });
                        for (int i = getDelLimitSize(); i < keys.size(); ++i) {
                            mHistoricalList.remove(keys.get(i));
                        }
                        LogUtils.i(mTag, "del estimator surpass num:" + (size - mHistoricalList.size()));
                    } catch (Exception e) {
                        LogUtils.e(mTag, e);
                    }
                }
            }

            // Each record is encoded as one line with the same field order that initFromDisk reads
            // back.
            StringBuilder stringBuilder = new StringBuilder();
            for (Map.Entry<String, SignalAge> entry : mHistoricalList.entrySet()) {
                String string =
                        entry.getKey() + "," + entry.getValue().signalStrength
                                + "," + entry.getValue().lastUpdateTimeMills + "," + entry.getValue().updateTimeMills;
                stringBuilder.append(SecurityUtils.simpleTextEncode(string)).append("\n");
            }
            String data = stringBuilder.toString();
            // When the map is empty nothing is written, so the previous file contents are left as
            // they were.
            if (!TextUtils.isEmpty(data)) {
                FileUtils.writeToFile(data, mFile, false);
            }
        } catch (Exception e) {
            LogUtils.e(mTag, e);
        }
    }

    public void start() {
        // Only the first start schedules the flush, so repeated calls do not add more runnables to
        // the looper.
        if (!mStart) {
            getHandler().removeCallbacks(mUpdateToDiskRunnable);
            getHandler().postDelayed(mUpdateToDiskRunnable, UPDATE_INTERVAL);
            LogUtils.i(mTag, "start");
        }
        mStart = true;
    }

    public void stop() {
        // Running the runnable directly writes any pending change while mStart is still true; the
        // one repost it makes then runs after mStart is cleared and does nothing.
        getHandler().removeCallbacks(mUpdateToDiskRunnable);
        mUpdateToDiskRunnable.run();
        mStart = false;
        LogUtils.i(mTag, "stop");
    }

    private Runnable mUpdateToDiskRunnable = new Runnable() {
        @Override
        public void run() {
            // Writes only when started and dirty, then reposts itself, which forms the periodic
            // flush loop.
            if (mStart) {
                if (mNeedUpdate) {
                    updateToDisk();
                    mNeedUpdate = false;
                }

                getHandler().postDelayed(mUpdateToDiskRunnable, UPDATE_INTERVAL);
            }
        }
    };

    public synchronized void update(T signal) {
        update(signal, System.currentTimeMillis());
    }

    public synchronized void update(List<T> signals) {
        long now = System.currentTimeMillis();
        if (signals == null) {
            return;
        }
        for (T signal : signals) {
            update(signal, now);
        }

        // Marks the batch dirty whenever the map holds at least as many entries as the batch has
        // elements.
        if (mHistoricalList.size() >= signals.size()) {
            this.mNeedUpdate = true;
        }

        int size = mHistoricalList.size();
        // When the map exceeds twice the size limit (for example 201 entries with a limit of 100),
        // or the limit is zero or less, it is rebuilt from this batch alone, using the times
        // update has just written into each signal.
        if (size > getDelLimitSize() * 2 || getDelLimitSize() <= 0) {
            mHistoricalList.clear();
            for (T signal : signals) {
                mHistoricalList.put(getKey(signal), new SignalAge(getSignal(signal), getUpdateTime(signal), now));
            }
            if (getDelLimitSize() > 0) {
                LogUtils.w(mTag, "estimator reset:" + size);
            }
        }
    }

    private void update(T signal, long now) {
        if (signal != null) {
            // Signals with a negative update time are ignored and left unchanged.
            if (getUpdateTime(signal) < 0) {
                return;
            }
            String key = getKey(signal);
            SignalAge signalAge = mHistoricalList.get(key);
            if (signalAge == null) {
                // A new key takes now as its change time, passed with the changed flag set.
                setUpdateTime(signal, now, true);
                mHistoricalList.put(key, new SignalAge(getSignal(signal), getUpdateTime(signal), now));
                mNeedUpdate = true;
            } else {
                // The last seen time is refreshed on every sighting, whether or not the strength
                // changed.
                signalAge.updateTimeMills = now;
                boolean strengthChange = strengthChange(signal, signalAge.signalStrength);

                if (strengthChange) {
                    setUpdateTime(signal, now, true);
                    signalAge.signalStrength = getSignal(signal);
                    signalAge.lastUpdateTimeMills = getUpdateTime(signal);
                    mNeedUpdate = true;
                } else {
                    // With an unchanged strength, the signal gets the stored change time back, so
                    // the record's change time stays the same.
                    setUpdateTime(signal, signalAge.lastUpdateTimeMills, false);
                }
            }
        }
    }

    public abstract String getKey(T bssid);

    public abstract int getSignal(T signal);

    public abstract long getUpdateTime(T signal);

    /**
     * rssiChange is true when the time passed is a new change time and false when it is a restored
     * earlier one.
     */
    public abstract void setUpdateTime(T signal, long now, boolean rssiChange);

    public abstract boolean strengthChange(T signal, int lastSignal);

    public abstract long getDelLimitTime();

    public abstract int getDelLimitSize();

    public abstract boolean isInWifiFence();

    public abstract void setInWifiFence(boolean inWifiFence);

    /**
     * Inner class; its two time fields are in the same milliseconds as the times passed to
     * setUpdateTime.
     */
    public class SignalAge {
        public int signalStrength;
        /**
         * 上一次刷新的时间
         */
        public long lastUpdateTimeMills;
        /**
         * 上一次扫描收到的时间
         */
        public long updateTimeMills;

        public SignalAge(int signalStrength, long lastUpdateTimeMills, long updateTimeMills) {
            this.signalStrength = signalStrength;
            this.lastUpdateTimeMills = lastUpdateTimeMills;
            this.updateTimeMills = updateTimeMills;
        }
    }
}
