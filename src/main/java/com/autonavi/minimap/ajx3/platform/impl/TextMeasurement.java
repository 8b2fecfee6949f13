package com.autonavi.minimap.ajx3.platform.impl;

import android.graphics.Paint;
import android.graphics.Typeface;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Measures text for the layout of AJX pages, with the typefaces registered by the app.
 */
public class TextMeasurement {
    /** Hears when a font file registered from the sd card can't be read. */
    public interface CreateTypefaceFromSdCard {
        void loadFontFileError(String fontFamily);
    }

    private static final Map<String, Typeface> TYPEFACES = new ConcurrentHashMap<>();

    /** The typeface of a font file, or null (and the listener told) if the file can't be read. */
    public static Typeface createTypeface(String fontFamily, String filePath, CreateTypefaceFromSdCard listener) {
        Typeface typeface = TYPEFACES.get(fontFamily);
        if (typeface != null) {
            return typeface;
        }
        try {
            if (filePath != null && new File(filePath).isFile()) {
                typeface = Typeface.createFromFile(filePath);
            }
        } catch (RuntimeException e) {
            typeface = null;
        }
        if (typeface == null) {
            if (listener != null) {
                listener.loadFontFileError(fontFamily);
            }
            return null;
        }
        TYPEFACES.put(fontFamily, typeface);
        return typeface;
    }

    /** Width of the text in pixels at the given size. */
    public static float measureText(String text, float textSize, Typeface typeface) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        return text == null ? 0 : paint.measureText(text);
    }
}
