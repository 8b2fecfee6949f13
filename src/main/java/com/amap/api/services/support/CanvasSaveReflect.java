/*
 * Resolves Canvas's MATRIX_SAVE_FLAG value and save(int) method by reflection once, at class load,
 * for callers to read from the two static fields.
 */
package com.amap.api.services.support;

import android.graphics.Canvas;

import java.lang.reflect.Method;

public final class CanvasSaveReflect {
    public static final int matrixSaveFlag;
    public static final Method saveMethod;

    static {
        int flag = 0;
        Method m1 = null;
        try {
            // Read first: if this throws, the method lookup is skipped and the fields stay 0 and
            // null; if only getMethod throws, the flag keeps its value.
            flag = Canvas.class.getField("MATRIX_SAVE_FLAG").getInt(null);
            m1 = Canvas.class.getMethod("save", int.class);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        saveMethod = m1;
        matrixSaveFlag = flag;

    }
}
