package com.amap.location.sdk.log.storage;

import android.content.Context;
import android.util.Base64;

import com.amap.location.sdkh.base.tools.io.FileUtils;
import com.amap.location.support.AmapContext;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.uptunnel.UpTunnel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The optimised log store: records are kept by level in the sub modules of a config ({"cache_path",
 * "file_max_size", "max_cache_space", "begin_main_type", "sub_modules":[{"begin_sub_type",
 * "end_sub_type", "k": the levels it takes, "e,w,s"}]}), buffered in memory and written to files
 * below the app's files folder; a file is closed once it reaches file_max_size, and the oldest
 * files go once the folder passes max_cache_space. Uploading hands the closed files to the
 * up-tunnel as logs of the main type (the main process only) and deletes them.
 */
public class LogStorage {

    /** i info, w warning, a error, s statistic, r block record, c counters. */
    public enum LogLevel {
        i("i"), w("w"), a("e"), s("s"), r("r"), c("c");

        final String key;

        LogLevel(String key) {
            this.key = key;
        }
    }

    /** A sub module: the levels it takes, and its file. */
    public static class Module {
        final int subType;
        final int endSubType;
        final List<String> keys;
        final StringBuilder buffer = new StringBuilder();

        Module(JSONObject json) {
            subType = json.optInt("begin_sub_type");
            endSubType = json.optInt("end_sub_type", subType);
            keys = Arrays.asList(json.optString("k").split(","));
        }
    }

    private static final int BUFFER_SIZE = 4096;

    private static final List<Module> modules = new ArrayList<>();
    private static final Map<Integer, Integer> counters = new HashMap<>();
    private static File folder;
    private static int mainType;
    private static long fileMaxSize = 20480;
    private static long maxCacheSpace = 52428800;
    private static boolean clientMode;

    public static synchronized void init(String mainConfig, String subConfig, boolean client) {
        clientMode = client;
        modules.clear();
        try {
            JSONObject config = new JSONObject(client ? subConfig : mainConfig);
            mainType = config.optInt("begin_main_type");
            fileMaxSize = config.optLong("file_max_size", fileMaxSize);
            maxCacheSpace = config.optLong("max_cache_space", maxCacheSpace);
            JSONArray subs = config.optJSONArray("sub_modules");
            for (int k = 0; subs != null && k < subs.length(); k++) {
                modules.add(new Module(subs.getJSONObject(k)));
            }
            Context context = AmapContext.getContext();
            if (context != null) {
                folder = new File(context.getFilesDir(), config.optString("cache_path", "pos_" + mainType));
                folder.mkdirs();
            }
        } catch (Exception e) {
            ALLog.d(e);
        }
    }

    /**
     * The module that takes this level; for a numeric detail, one whose sub type range holds it.
     */
    public static synchronized Module getModule(LogLevel level, String detail) {
        Integer subType = null;
        try {
            subType = detail == null || detail.length() == 0 ? null : Integer.valueOf(detail);
        } catch (NumberFormatException ignore) {
        }
        for (Module module : modules) {
            if (module.keys.contains(level.key)
                    && (subType == null || (subType >= module.subType && subType <= module.endSubType))) {
                return module;
            }
        }
        return null;
    }

    public static synchronized void write(LogLevel level, String tag, long timestamp, String message, String detail) {
        Module module = getModule(level, level == LogLevel.s ? detail : null);
        if (module == null) {
            return;
        }
        module.buffer.append(timestamp).append('|').append(level.key).append('|').append(tag).append('|')
                .append(message);
        if (detail != null && detail.length() > 0) {
            module.buffer.append('|').append(detail);
        }
        module.buffer.append('\n');
        if (module.buffer.length() >= BUFFER_SIZE) {
            store(module);
        }
    }

    public static void writeBlock(String tag, int type, byte[] data, String description) {
        String body = data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP);
        write(LogLevel.r, tag + type, System.currentTimeMillis(), body, description);
    }

    public static synchronized void addCounter(int key, int delta) {
        Integer count = counters.get(key);
        counters.put(key, count == null ? delta : count + delta);
    }

    /**
     * Writes the counters as one record and every buffer to its file.
     */
    public static synchronized void saveCache() {
        if (!counters.isEmpty()) {
            Map<String, Integer> named = new HashMap<>();
            for (Map.Entry<Integer, Integer> entry : counters.entrySet()) {
                named.put(String.valueOf(entry.getKey()), entry.getValue());
            }
            write(LogLevel.c, "counter", System.currentTimeMillis(), new JSONObject(named).toString(), "");
            counters.clear();
        }
        flush();
    }

    public static synchronized void flush() {
        for (Module module : modules) {
            store(module);
        }
    }

    /**
     * Sends the closed files now (main process only).
     */
    public static synchronized void triggerUpload() {
        if (clientMode || folder == null) {
            return;
        }
        File[] files = folder.listFiles();
        for (int k = 0; files != null && k < files.length; k++) {
            if (files[k].getName().endsWith(".log")) {
                byte[] data = FileUtils.readBytes(files[k]);
                if (data != null) {
                    UpTunnel.reportLog(mainType, new String(data, StandardCharsets.UTF_8));
                    files[k].delete();
                }
            }
        }
    }

    /**
     * Sends the closed files when there are any.
     */
    public static void checkUpload() {
        triggerUpload();
    }

    /**
     * Appends the buffer to the module's open file; a full file is closed (renamed to .log) and
     * the folder is trimmed to its space.
     */
    private static void store(Module module) {
        if (module.buffer.length() == 0 || folder == null) {
            return;
        }
        File file = new File(folder, mainType + "_" + module.subType + ".tmp");
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write(module.buffer.toString().getBytes("UTF-8"));
        } catch (IOException e) {
            ALLog.d(e);
            return;
        } finally {
            module.buffer.setLength(0);
        }
        if (file.length() >= fileMaxSize) {
            file.renameTo(new File(folder, mainType + "_" + module.subType + "_" + System.currentTimeMillis() + ".log"));
            trim();
        }
    }

    private static void trim() {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        for (int k = 0; k < files.length && total > maxCacheSpace; k++) {
            total -= files[k].length();
            files[k].delete();
        }
    }
}
