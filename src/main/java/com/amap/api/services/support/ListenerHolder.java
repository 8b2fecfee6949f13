/*
 * Wraps the given listener in a WeakReference; the method returns nothing.
 */
package com.amap.api.services.support;

import com.tencent.tauth.IUiListener;

import java.lang.ref.WeakReference;

public final class ListenerHolder
{
  public static void wrapWeakListener(IUiListener paramIUiListener)
  {
    new WeakReference<>(paramIUiListener);
  }
}
