/*
 * Collects named timing points per tag and reports them as one performance log record. Each async
 * entry point except discardSessionAsync checks the tag against enabledTags, directly or through
 * updatePointAsync, and queues work on a one-thread executor. Queued methods therefore run one at
 * a time, in submission order, on that thread, and they share the sessions map. A session begins
 * with startSession, gains points through addPoint or updatePoint, and ends in finishSession,
 * which turns its points into a JSON record and removes it from the map.
 */
package com.cynetia.log;

import com.amap.api.services.support.TaxiSlog;
import com.cynetia.jni.alc.ALCLogLevel;
import com.cynetia.jni.alc.ALCManager;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class SPerfLog {
    /**
     * One core and one maximum thread with a LinkedBlockingQueue built without a capacity, so
     * queued tasks run one at a time in the order they were submitted.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            1, 1,
            0L,
            TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(),
            Executors.defaultThreadFactory(),
            new ThreadPoolExecutor.AbortPolicy()
    );
    /**
     * While this is null, the async methods that check it drop their work; each check reads the
     * field once into a local so one call sees a single list.
     */
    public static ArrayList<String> enabledTags;
    /**
     * Holds at most one session per tag; startSession replaces any earlier one.
     */
    public static final ConcurrentHashMap<String, PerfSession> sessions = new ConcurrentHashMap<>();

    public interface PerfLogCallback {
        void onSuccess();
        void onFail(int errCode, String errMessage);
    }

    public static void startSessionAsync(int segmentCount, String tag, String point) {
        ArrayList<String> tags = enabledTags;
        if (tags != null && tags.contains(tag)) {
            executor.execute(() -> startSession(tag, segmentCount, point));
        }
    }

    public static void updatePointAsync(String tag, String point) {
        ArrayList<String> tags = enabledTags;
        if (tags != null && tags.contains(tag)) {
            executor.execute(() -> updatePoint(tag, point));
        }
    }

    public static void addPointAsync(String tag, String point) {
        ArrayList<String> tags = enabledTags;
        if (tags != null && tags.contains(tag)) {
            executor.execute(() -> addPoint(tag, point));
        }
    }

    /**
     * Puts a point, overwriting an earlier time of the same point, as updatePointAsync does.
     */
    public static void putPointAsync(String tag, String point) {
        updatePointAsync(tag, point);
    }

    /**
     * Drops the session without reporting it.
     */
    public static void discardSessionAsync(String tag) {
        // Unlike the other async methods, this does not check enabledTags; removeSession queues
        // the removal itself.
        removeSession(tag);
    }

    public static void finishSessionAsync(String tag, PerfLogCallback callback) {
        ArrayList<String> tags = enabledTags;
        if (tags != null && tags.contains(tag)) {
            executor.execute(() -> finishSession(tag, callback));
        }
    }

    public static void addPoint(String tag, String point) {
        PerfSession perfSession = sessions.get(tag);
        if (perfSession != null) {
            // Points are added only while the map holds five or fewer, so a session can reach six;
            // a finished session or an already present point keeps its earlier time.
            if (perfSession.timestamps.size() > 5) {
            } else if (!perfSession.finished && !perfSession.timestamps.containsKey(point)) {
                perfSession.timestamps.put(point, System.currentTimeMillis());
            }
        }
    }

    // Unlike addPoint, an existing point gets its time overwritten.
    public static void updatePoint(String tag, String point) {
        PerfSession perfSession = sessions.get(tag);
        // Same six-point bound as addPoint; putting an existing key into a LinkedHashMap keeps its
        // original place in iteration order, so finishSession still sees it where it was first
        // added.
        if (perfSession != null && perfSession.timestamps.size() <= 5 && !perfSession.finished) {
            perfSession.timestamps.put(point, System.currentTimeMillis());
        }
    }

    public static void startSession(String tag, int segmentCount, String point) {
        // Starting again for a tag throws away the earlier session and all its points.
        if (sessions.get(tag) != null) {
            sessions.remove(tag);
        }
        PerfSession perfSession = new PerfSession(tag, segmentCount);
        sessions.put(tag, perfSession);
        perfSession.started = true;
        // On a new session these checks all pass, so the start point is always the first entry.
        if (perfSession.timestamps.size() <= 5 && !perfSession.finished && !perfSession.timestamps.containsKey(point)) {
            perfSession.timestamps.put(point, System.currentTimeMillis());
        }
    }

    /**
     * Checks run in this order: finished gives 0, not started gives -3, a point count other than
     * segmentCount gives -2; with three points segmentCount must be 3, because the last segment
     * runs to the finish call. A tag with no session calls no callback, and every other path ends
     * with the session removed.
     */
    public static void finishSession(String tag, PerfLogCallback callback) {
        PerfSession perfSession = sessions.get(tag);
        if (perfSession != null) {
            if (perfSession.finished) {
                callback.onFail(0, "已经结束");
            } else if (!perfSession.started) {
                callback.onFail(-3, "计时未开始");
            } else if (perfSession.timestamps.size() != perfSession.segmentCount) {
                callback.onFail(-2, "段数不符合要求: 要求" + perfSession.segmentCount + "段，实际" + perfSession.timestamps.size() + "段");
            } else {
                // Example: A at 1000, B at 1300, C at 1700 and finish at 2000 give c1=A,
                // c1Timing=300, c2=B, c2Timing=400, c3=C, c3Timing=300 and timing=1000, so
                // cNTiming is the gap from point N to the next point or to the finish.
                int i = 1;
                perfSession.finished = true;
                long currentTimeMillis = System.currentTimeMillis();
                JSONObject jSONObject = new JSONObject();
                try {
                    long total = 0;
                    // j holds the previous point's time; 0 means no point has been seen yet.
                    long j = 0;
                    // Each point after the first records the time elapsed since the previous point.
                    for (String str2 : perfSession.timestamps.keySet()) {
                        Long l = perfSession.timestamps.get(str2);
                        if (l != null) {
                            if (j != 0) {
                                long longValue = l - j;
                                jSONObject.put("c" + i + "Timing", longValue);
                                total += longValue;
                                j = l;
                                i++;
                            } else {
                                j = l;
                            }
                            jSONObject.put("c" + i, str2);
                        }
                    }
                    // The last gap runs to the time taken before the JSON was built, so total
                    // timing equals that time minus the first point's time.
                    long longValue = currentTimeMillis - j;
                    jSONObject.put("c" + i + "Timing", longValue);
                    jSONObject.put("timing", total + longValue);
                } catch (JSONException e2) {
                    // A JSON failure reports -1 and drops the session without writing a record.
                    e2.printStackTrace();
                    callback.onFail(-1, e2.getMessage());
                    sessions.remove(tag);
                    return;
                }
                String name = perfSession.name;
                String content = jSONObject.toString();
                ALCLogLevel level = ALCLogLevel.LOG_INFO;
                // The record is written only when both TaxiSlog checks allow it. onSuccess is called
                // either way.
                if (!TaxiSlog.isOff() && TaxiSlog.perfEnabled) {
                    ALCManager.getInstance()
                            .recordPrefSlog(level, 2147493651L, "cynetia.taxi", "custom_performance", name, "", "",
                            "", null, 0, content);
                }
                callback.onSuccess();
            }
            sessions.remove(tag);
        }
    }

    public static void removeSession(String tag) {
        // Removal goes through the executor, so it runs after any work already queued for the tag.
        executor.execute(() -> sessions.remove(tag));
    }
}
