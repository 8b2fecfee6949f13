/*
 * Builds once, when the class loads, the relative path cache/tmp, with the platform file separator
 * before each part, which gives /cache/tmp on Android.
 */
package com.amap.api.services.support;

import android.text.TextUtils;

import com.autonavi.common.utils.DebugConstant;

import java.io.File;

public final class TempPaths
{
  public static final String tempDirPath;

  static
  {
    TextUtils.equals("RELEASE", DebugConstant.BUILD_TYPE);

    String separator = File.separator;

    tempDirPath = separator + "cache" + separator + "tmp";
  }
}
