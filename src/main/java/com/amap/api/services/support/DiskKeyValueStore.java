package com.amap.api.services.support;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * A key-value store on disk for data kept across starts: the string values in one properties
 * file named after the store in its folder, byte values one file each in the folder
 * "&lt;name&gt;_bytes".
 */
public class DiskKeyValueStore {
    public final Context context;
    public final String name;
    public final File file;
    public final File bytesDir;
    private Properties values;

    public DiskKeyValueStore(Context context, String name, String dir) {
        this.context = context;
        this.name = name;
        this.file = new File(dir, name);
        this.bytesDir = new File(dir, name + "_bytes");
    }

    private Properties values() {
        if (values == null) {
            values = new Properties();
            if (file.isFile()) {
                try (InputStream in = new FileInputStream(file)) {
                    values.load(in);
                } catch (IOException e) {
                    // an unreadable store starts empty
                    values.clear();
                }
            }
        }
        return values;
    }

    public synchronized boolean contains(String key) {
        return values().containsKey(key);
    }

    public synchronized String get(String key, String defaultValue) {
        return values().getProperty(key, defaultValue);
    }

    public synchronized void put(String key, String value) {
        if (value == null) {
            values().remove(key);
        } else {
            values().setProperty(key, value);
        }
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            values().store(out, null);
        } catch (IOException e) {
            // the value stays in memory for this run
        }
    }

    /**
     * Drops every string value and every byte value.
     */
    public synchronized void clear() {
        values().clear();
        file.delete();
        File[] files = bytesDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    public synchronized byte[] getBytes(String key) {
        File f = bytesFile(key);
        if (!f.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(f)) {
            byte[] data = new byte[(int) f.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return data;
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized void putBytes(String key, byte[] data) {
        File f = bytesFile(key);
        if (data == null) {
            f.delete();
            return;
        }
        bytesDir.mkdirs();
        try (OutputStream out = new FileOutputStream(f)) {
            out.write(data);
        } catch (IOException e) {
            f.delete();
        }
    }

    private File bytesFile(String key) {
        return new File(bytesDir, Integer.toHexString(key.hashCode()) + "_" + key.length());
    }
}
