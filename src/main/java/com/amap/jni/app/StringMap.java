/*
 * A HashMap from String to String whose put override passes straight through to HashMap.
 */
package com.amap.jni.app;

import androidx.annotation.Nullable;

import java.util.HashMap;

public class StringMap extends HashMap<String, String> {

    @Nullable
    @Override
    public String put(String key, String value) {
        return super.put(key, value);
    }
}
