/*
 * Passes SVG bytes and a target width and height to a native routine from the "svg" library, which
 * loads when the class initializes, and returns its Bitmap.
 */
package com.valdevia.svg.jni;

import android.graphics.Bitmap;

public class SvgConvert {

    static {
        System.loadLibrary("svg");
    }

    public static Bitmap convertSvgToBitmap(byte[] svgData, int width, int height) {
        return nativeConvertSvgToBitmap(svgData, width, height);
    }

    private static native Bitmap nativeConvertSvgToBitmap(byte[] svgData, int width, int height);
}
