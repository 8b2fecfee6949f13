package com.amap.location.uploader;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.amap.location.sdk.uptunnel.UploadConfig;
import com.amap.location.support.AmapContext;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;
import com.amap.location.support.network.INetwork;
import com.amap.location.uploader.config.ConfigFactory;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

/**
 * Keeps the up-tunnel's records (events, counters, blocks, logs) in a database, one kind each with
 * its UploadConfig, and sends each kind to its url when the network and its time gap allow, or at
 * once on an upload command. Sent records are deleted once the server answers 200; with no url
 * nothing is sent and the records stay, within their size and age limits.
 */
public class UploadDispatcher {
    public static final int TYPE_EVENT = 1;
    public static final int TYPE_BUFFER = 2;
    public static final int TYPE_TRACE = 3;
    public static final int TYPE_KEY_LOG = 4;

    private static final String TABLE = "records";

    private static UploadConfigs configs;
    private static Store store;
    private static ScheduledExecutorService worker;
    private static ScheduledFuture<?> checkTask;
    private static final Map<Integer, Integer> counters = new HashMap<>();
    private static final Map<Integer, Long> lastUploads = new HashMap<>();

    public static synchronized void init(UploadConfigs u) {
        configs = u;
        if (worker == null) {
            worker = Executors.newSingleThreadScheduledExecutor();
        }
        if (store == null) {
            Context context = AmapContext.getContext();
            if (context != null) {
                store = new Store(context, u.cacheSettings == null ? "amap_location_uptunnel.db" : u.cacheSettings.dbName);
            }
        }
    }

    public static void cacheEvent(int eventId, byte[] blob) {
        insert(TYPE_EVENT, eventId, blob);
    }

    public static void cacheBlock(int eventId, byte[] blob) {
        UploadConfigs u = configs;
        insert(u != null && u.bufferConfig != null ? TYPE_BUFFER : TYPE_TRACE, eventId, blob);
    }

    public static void cacheLog(int eventId, String jsonLog) {
        insert(TYPE_KEY_LOG, eventId, jsonLog == null ? null : jsonLog.getBytes());
    }

    /**
     * Counts one more of the counter; counters are written as events on flush.
     */
    public static void addCount(int counterId) {
        synchronized (counters) {
            Integer count = counters.get(counterId);
            counters.put(counterId, count == null ? 1 : count + 1);
        }
    }

    /**
     * Bytes kept of one kind.
     */
    public static long getTableSize(int type) {
        Store s = store;
        return s == null ? 0 : s.size(type);
    }

    /**
     * Runs a command of ConfigFactory: {"cmd":"upload","type":n} sends that kind now.
     */
    public static void exec(JSONObject cmd) {
        if (cmd == null || !ConfigFactory.CMD_UPLOAD.equals(cmd.optString(ConfigFactory.KEY_CMD))) {
            return;
        }
        final int type = cmd.optInt(ConfigFactory.KEY_TYPE, 0);
        post(new Runnable() {
            @Override
            public void run() {
                upload(type, true);
            }
        });
    }

    public static void flush() {
        Map<Integer, Integer> copy;
        synchronized (counters) {
            copy = new HashMap<>(counters);
            counters.clear();
        }
        for (Map.Entry<Integer, Integer> entry : copy.entrySet()) {
            insert(TYPE_EVENT, entry.getKey(), String.valueOf(entry.getValue()).getBytes());
        }
    }

    /**
     * Starts the periodic check for kinds that are due.
     */
    public static synchronized void start() {
        if (worker == null || checkTask != null) {
            return;
        }
        long interval = configs != null && configs.cacheSettings != null ? configs.cacheSettings.checkInterval : 60000L;
        checkTask = worker.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                try {
                    flush();
                    for (int type = TYPE_EVENT; type <= TYPE_KEY_LOG; type++) {
                        upload(type, false);
                    }
                } catch (Exception e) {
                    ALLog.d(e);
                }
            }
        }, interval, interval, TimeUnit.MILLISECONDS);
    }

    public static synchronized void stop() {
        if (checkTask != null) {
            checkTask.cancel(false);
            checkTask = null;
        }
        flush();
        configs = null;
        // The store is opened again by the next init.
        if (store != null) {
            store.close();
            store = null;
        }
    }

    private static void post(Runnable task) {
        ScheduledExecutorService w = worker;
        if (w != null) {
            w.execute(task);
        }
    }

    private static UploadConfig configOf(int type) {
        UploadConfigs u = configs;
        if (u == null) {
            return null;
        }
        switch (type) {
            case TYPE_EVENT:
                return u.defaultConfig;
            case TYPE_BUFFER:
                return u.bufferConfig;
            case TYPE_TRACE:
                return u.traceConfig;
            case TYPE_KEY_LOG:
                return u.keyLogConfig;
            default:
                return null;
        }
    }

    private static void insert(int type, int eventId, byte[] blob) {
        Store s = store;
        UploadConfig config = configOf(type);
        if (s == null || config == null) {
            return;
        }
        try {
            s.insert(type, eventId, blob == null ? new byte[0] : blob, config);
        } catch (Exception e) {
            ALLog.d(e);
        }
    }

    /**
     * Sends one piece of the kind's records: when forced, on any network; else only on a network
     * its config allows and once its time gap has passed since the last upload.
     */
    static void upload(int type, boolean force) {
        Store s = store;
        UploadConfig config = configOf(type);
        if (s == null || config == null || config.url == null || config.url.length() == 0) {
            return;
        }
        int netType = AmapContext.getSignalManager() == null ? 0
                : AmapContext.getSignalManager().getTelephony().getNetworkCoarseType();
        boolean wifi = netType == 2;
        if (netType == 0 || (!force && !(wifi ? config.enableUploadWifi : config.enableUploadMobile))) {
            return;
        }
        long now = System.currentTimeMillis();
        Long last = lastUploads.get(type);
        if (!force && last != null && now - last < config.timeGapOfAutoUpload) {
            return;
        }
        lastUploads.put(type, now);
        List<Long> ids = new ArrayList<>();
        byte[] body = s.read(type, wifi ? config.sizeOfPerRequestWifi : config.sizeOfPerRequestWifi / 2, ids);
        INetwork network = AmapContext.getNetwork();
        if (body == null || network == null) {
            return;
        }
        HttpRequest request = new HttpRequest();
        request.url = config.url;
        request.body = body;
        request.isPost = true;
        request.timeout = config.uploadTimeout;
        request.addHeader("Content-Type", "application/octet-stream");
        request.addHeader("Content-Encoding", "gzip");
        HttpResponse response = network.post(request);
        if (response != null && response.statusCode == 200) {
            s.delete(ids);
        }
    }

    /** The records, one table for all kinds. */
    private static class Store extends SQLiteOpenHelper {
        Store(Context context, String name) {
            super(context, name, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER,"
                    + " event INTEGER, time INTEGER, data BLOB)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        synchronized void insert(int type, int eventId, byte[] data, UploadConfig config) {
            SQLiteDatabase db = getWritableDatabase();
            long now = System.currentTimeMillis();
            ContentValues values = new ContentValues();
            values.put("type", type);
            values.put("event", eventId);
            values.put("time", now);
            values.put("data", data);
            db.insert(TABLE, null, values);
            if (config.validityTimeInDB > 0) {
                db.delete(TABLE, "type = ? AND time < ?",
                        new String[]{String.valueOf(type), String.valueOf(now - config.validityTimeInDB)});
            }
            // Oldest records go first until the kind fits in its size again.
            while (size(type) > config.maxSizeInDB) {
                db.delete(TABLE, "_id = (SELECT MIN(_id) FROM " + TABLE + " WHERE type = ?)",
                        new String[]{String.valueOf(type)});
            }
        }

        synchronized long size(int type) {
            Cursor cursor = getReadableDatabase().rawQuery(
                    "SELECT TOTAL(LENGTH(data)) FROM " + TABLE + " WHERE type = ?", new String[]{String.valueOf(type)});
            try {
                return cursor.moveToFirst() ? cursor.getLong(0) : 0;
            } finally {
                cursor.close();
            }
        }

        /**
         * The oldest records of the kind, up to maxBytes (at least one), gzipped as a list of
         * (event id, time, length, data); their ids go to ids. Null when there are none.
         */
        synchronized byte[] read(int type, int maxBytes, List<Long> ids) {
            Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"_id", "event", "time", "data"},
                    "type = ?", new String[]{String.valueOf(type)}, null, null, "_id");
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream out = new DataOutputStream(new GZIPOutputStream(bytes));
                int total = 0;
                while (cursor.moveToNext()) {
                    byte[] data = cursor.getBlob(3);
                    if (!ids.isEmpty() && total + data.length > maxBytes) {
                        break;
                    }
                    out.writeInt(cursor.getInt(1));
                    out.writeLong(cursor.getLong(2));
                    out.writeInt(data.length);
                    out.write(data);
                    total += data.length;
                    ids.add(cursor.getLong(0));
                }
                out.close();
                return ids.isEmpty() ? null : bytes.toByteArray();
            } catch (Exception e) {
                ALLog.d(e);
                return null;
            } finally {
                cursor.close();
            }
        }

        synchronized void delete(List<Long> ids) {
            SQLiteDatabase db = getWritableDatabase();
            for (long id : ids) {
                db.delete(TABLE, "_id = ?", new String[]{String.valueOf(id)});
            }
        }
    }
}
