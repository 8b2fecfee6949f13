package com.amap.bundle.utils.softkeyboard;

/**
 * The bundle service that fits pages to the soft keyboard.
 */
public interface ISoftKeyboardFitUtil {
}
