/*
 * Base64-encodes the string without line breaks and places the result between two fixed markers.
 */
package com.amap.api.services.support;

import android.util.Base64;

public final class Base64Helper
{
  public static String encode(String paramString)
  {
    return StringConcatUtils.concat3("qplxzg", Base64.encodeToString(paramString.getBytes(), 2), "gffdge");
  }
}
