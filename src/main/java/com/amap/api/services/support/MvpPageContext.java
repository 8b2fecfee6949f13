package com.amap.api.services.support;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.autonavi.amap.page.IAlertDialog;
import com.autonavi.common.IPageContext;
import com.autonavi.common.PageBundle;
import com.autonavi.common.utils.DebugConstant;
import com.autonavi.inter.IPageManifest;
import com.autonavi.map.fragmentcontainer.page.AbstractBasePage;
import com.autonavi.map.mvp.framework.IMvpActivityContext;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.PageRecord;

/**
 * Activity context whose lookups mostly return null or throw a NullPointerException through throw
 * null.
 */
public final class MvpPageContext
  implements qm
{
  @Override
  public final Activity getActivity() {
    return null;
  }

  @Override
  public final Class<?> getTopPageClass()
  {
    try {
      return null;
    }
    catch (Exception e)
    {
    }
    return null;
  }

  @Override
  @Nullable
  public final ArrayList<PageParam> getPageParams() {
    throw null;
  }

  @Override
  public final ArrayList<PageRecord> getPagesStacks() {
    try {
      return null;
    }
    catch (Exception e)
    {
    }
    return null;
  }

  @Override
  @Nullable
  public final com.autonavi.common.IPageContext getTopPageContext()
  {
    try {
      throw null;
    }
    catch (Exception e)
    {
      LogUtil2.log("E", "MvpActivityContext", "getTopPageContext, getInternalTopPage exception = " + Log.getStackTraceString(e));
    }
    return null;
  }

  @Override
  public final AbstractBasePage getFirstSupportOrientationPage()
  {
    throw null;
  }

  /**
   * A null class is only logged with a warning. An interceptor that accepts the start ends the
   * call early. Otherwise a missing bundle is replaced with an empty one.
   */
  public static void startPageInternal(Class class1, PageBundle bundle, MiscUtils miscutils) {
    if (class1 == null) {
      StringBuilder stringBuilder = new StringBuilder("startpage class is null ");
      String tag = "";
      if (LogConfig.isDebug) {
        StackTraceElement astacktraceelement[] = Thread.currentThread().getStackTrace();
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append("THREAD=");
        stringbuffer.append(Thread.currentThread().getName());
        // Skips the first four frames so the trace begins near the original caller.
        for (int i = 4; i < astacktraceelement.length; i++) {
          stringbuffer.append("\n\t\t\t");
          stringbuffer.append(astacktraceelement[i]);
        }
        tag = stringbuffer.toString();
      }
      LogAppendUtil.appendAndLog(stringBuilder, tag, "W", "MvpActivityContext");
    } else {
      // When the interceptor consumes the start, the page is never opened. The bundle appears in
      // the log only in debug builds.
      if (com.autonavi.minimap.lifehook.LifeHookManager.getInstance().onInterceptStartPage(class1, bundle, miscutils)) {
        String startInfo = "startPage intercept: class=" + class1 + ", request=" + miscutils;
        if (DebugConstant.DEBUG)
          startInfo = startInfo + ", bundle=" + bundle;
        LogUtil2.log("I", "MvpActivityContext", startInfo);
        return;
      }
      if (bundle == null)
        bundle = new PageBundle();
      String name = (String)bundle.get("url");
      boolean isEmpty = TextUtils.isEmpty(name);
      if (DebugConstant.IS_PERFORMANCE) {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        long startTime = SystemClock.elapsedRealtime();
        // Frame 3 is read as the caller, assuming the stack is deep enough to have that index.
        String caller = Objects.toString(stackTrace[3]);
      }
      throw null;
    }
  }

  @Override
  public final void startAlertDialogPage(IAlertDialog.IAlertDialogBuilder ialertdialogbuilder) {
    PageBundle pagebundle = new PageBundle();
    pagebundle.putObject("builder", ialertdialogbuilder);
    getPageClass("amap.page.action.alert_dialog_page");
    throw null;
  }

  @Override
  public final void startPage(Class<?> class1, PageBundle pagebundle)
  {
    startPageInternal(class1, pagebundle, null);
  }

  @Override
  public final void startPageForResult(Class<? extends IPageContext> class1, PageBundle pagebundle, int i) {
    throw null;
  }

  @Override
  public final void startActivity(Intent intent) {
    throw null;
  }

  @Override
  public final void startActivityForResult(Intent intent, int i) {
    throw null;
  }

  @Override
  public final void startPage(String s, PageBundle pagebundle) {
    startPageInternal(MvpPageContext.getPageClass(s), pagebundle, null);
  }

  @Override
  public final void startPageForResult(String s, PageBundle pagebundle, int i) {
    getPageClass(s);
    throw null;
  }

  /**
   * Resolves a page class from its action string through the page manifest service.
   */
  public static Class getPageClass(String s) {
    return ServiceLocator.getService(IPageManifest.class).getPage(s);
  }

  @Override
  @Nullable
  public final IPageContext getPageFromTop(int i) {
    try {
      return null;
    }
    catch (Exception exception)
    {
    }
    return null;
  }

  @Override
  @Nullable
  public final IPageContext getOpaquePage(int i) {
    throw null;
  }
}
