/*
 * Declares an ISoftKeyboardFitUtil implementation, marked with BundleInterface, whose body adds no
 * members.
 */
package com.amap.bundle.tools;

import com.amap.bundle.utils.softkeyboard.ISoftKeyboardFitUtil;
import com.autonavi.annotation.BundleInterface;

@BundleInterface(ISoftKeyboardFitUtil.class)
public class SoftKeyboardFitUtil implements ISoftKeyboardFitUtil {

}
