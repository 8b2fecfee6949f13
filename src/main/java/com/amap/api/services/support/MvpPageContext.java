/*
 * Holds the page stack in two parallel lists, the pages and the request code each was started
 * with, so index i in one matches index i in the other. Pages go in through startPageInternal,
 * where LifeHookManager may intercept, or straight through pushPage when a result is wanted;
 * removePage takes them out and hands any result to the new top page. Queries walk the stack from
 * the top, and container size and position come from the ViewGroup that the page views are added
 * to. Page classes are looked up by action name in the IPageManifest service.
 */
package com.amap.api.services.support;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.autonavi.amap.page.IAlertDialog;
import com.autonavi.common.IPageContext;
import com.autonavi.common.Page;
import com.autonavi.common.PageBundle;
import com.autonavi.common.utils.DebugConstant;
import com.autonavi.inter.IPageManifest;
import com.autonavi.map.fragmentcontainer.page.AbstractBasePage;
import com.autonavi.map.mvp.framework.IMvpActivityContext;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.PageRecord;

/**
 * The activity context of the pages: the stack of pages that the activity shows in its
 * container, the newest on top.
 */
public final class MvpPageContext
  implements IPageContainerContext
{
  private final Activity mActivity;
  private final ViewGroup mContainer;
  /**
   * Newest page last; every add or remove must touch mRequestCodes at the same index.
   */
  private final ArrayList<AbstractBasePage> mPages = new ArrayList<>();
  /**
   * One request code per page, -1 for pages started without a result.
   */
  private final ArrayList<Integer> mRequestCodes = new ArrayList<>();

  public MvpPageContext(Activity activity, ViewGroup container) {
    mActivity = activity;
    mContainer = container;
  }

  @Override
  public final Activity getActivity() {
    return mActivity;
  }

  @Override
  public final Size getContainerSize() {
    if (mContainer == null) {
      LevelLogUtil.log("E", "MvpActivityContext", "getContainerSize, mContainer == null");
      // Without a container the size is 0 by 0 rather than null.
      return new Size(0, 0);
    }
    return new Size(mContainer.getWidth(), mContainer.getHeight());
  }

  @Override
  public final Rect getContainerContentRect() {
    if (mContainer == null) {
      LevelLogUtil.log("E", "MvpActivityContext", "getContainerContentRect, mContainer == null");
      return new Rect();
    }
    // A container that has not been laid out yet gives null, unlike the empty Rect returned when
    // the container is missing.
    if (mContainer.getWidth() == 0 || mContainer.getHeight() == 0) {
      return null;
    }
    int[] location = new int[2];
    // Window coordinates: a container at 0,120 sized 1080 by 1800 gives the rect 0,120,1080,1920.
    mContainer.getLocationInWindow(location);
    return new Rect(location[0], location[1], location[0] + mContainer.getWidth(), location[1] + mContainer.getHeight());
  }

  @Override
  public final Class<?> getTopPageClass()
  {
    // On an empty stack get throws, and the catch turns that into null.
    try {
      return mPages.get(mPages.size() - 1).getClass();
    }
    catch (Exception e)
    {
    }
    return null;
  }

  @Override
  @Nullable
  public final ArrayList<PageParam> getPageParams() {
    ArrayList<PageParam> params = new ArrayList<>();
    for (int i = 0; i < mPages.size(); i++) {
      AbstractBasePage page = mPages.get(i);
      // mRequestCodes.get(i) relies on the two lists having the same length.
      params.add(new PageParam(page.getClass(), page.getArguments(), mRequestCodes.get(i)));
    }
    return params;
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
      return mPages.isEmpty() ? null : mPages.get(mPages.size() - 1);
    }
    catch (Exception e)
    {
      LevelLogUtil.log("E", "MvpActivityContext", "getTopPageContext, getInternalTopPage exception = " + Log.getStackTraceString(e));
    }
    return null;
  }

  @Override
  public final AbstractBasePage getFirstSupportOrientationPage()
  {
    // The top page that lets the device turn it.
    for (int i = mPages.size() - 1; i >= 0; i--) {
      if (!mPages.get(i).forbidOrientation()) {
        return mPages.get(i);
      }
    }
    return null;
  }

  public void startPageInternal(Class class1, PageBundle bundle, MiscUtils miscutils) {
    if (class1 == null) {
      StringBuilder stringBuilder = new StringBuilder("startpage class is null ");
      String tag = "";
      // Only debug builds put the thread name and call stack into the warning; otherwise the tag
      // stays empty.
      if (LogConfig.isDebug) {
        StackTraceElement astacktraceelement[] = Thread.currentThread().getStackTrace();
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append("THREAD=");
        stringbuffer.append(Thread.currentThread().getName());
        for (int i = 4; i < astacktraceelement.length; i++) {
          stringbuffer.append("\n\t\t\t");
          stringbuffer.append(astacktraceelement[i]);
        }
        tag = stringbuffer.toString();
      }
      LogAppendUtil.appendAndLog(stringBuilder, tag, "W", "MvpActivityContext");
    } else {
      // A hook that intercepts consumes the start: no page is created and the call returns after
      // logging, with the bundle shown only in debug builds.
      if (com.autonavi.minimap.lifehook.LifeHookManager.getInstance().onInterceptStartPage(class1, bundle, miscutils)) {
        String startInfo = "startPage intercept: class=" + class1 + ", request=" + miscutils;
        if (DebugConstant.DEBUG)
          startInfo = startInfo + ", bundle=" + bundle;
        LevelLogUtil.log("I", "MvpActivityContext", startInfo);
        return;
      }
      // A missing bundle is replaced, so pushPage and the new page always get one.
      if (bundle == null)
        bundle = new PageBundle();
      String name = (String)bundle.get("url");
      boolean isEmpty = TextUtils.isEmpty(name);
      if (DebugConstant.IS_PERFORMANCE) {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        long startTime = SystemClock.elapsedRealtime();
        String caller = Objects.toString(stackTrace[3]);
      }
      // -1 marks a page started without a result, so removePage delivers none for it.
      pushPage(class1, bundle, -1);
    }
  }

  /**
   * Creates the page, shows its view over the pages below and starts it. A page started for a
   * result gives it to the page below when it finishes.
   */
  private void pushPage(Class<?> pageClass, PageBundle bundle, int requestCode) {
    AbstractBasePage page;
    try {
      // The class needs an accessible no-argument constructor; otherwise the start is logged and
      // dropped.
      page = (AbstractBasePage) pageClass.newInstance();
    } catch (Exception e) {
      LevelLogUtil.log("E", "MvpActivityContext", "startPage, cannot create " + pageClass + ": " + e);
      return;
    }
    // attach and setArguments run before performCreate, and the content view is added only after
    // creation.
    page.attach(mActivity, LayoutInflater.from(mActivity), new PageStartArgs(bundle), this);
    page.setArguments(bundle);
    page.performCreate(mActivity);
    // The view goes on top of the container's existing children; it is skipped when the page has
    // no view or there is no container.
    if (page.getContentView() != null && mContainer != null) {
      mContainer.addView(page.getContentView());
    }
    // A transparent page leaves the page below running; an opaque one pauses and stops it first.
    if (!mPages.isEmpty() && !page.isTransparent()) {
      AbstractBasePage below = mPages.get(mPages.size() - 1);
      below.onPause();
      below.onStop();
    }
    // The page becomes the top before its onStart and onResume run.
    mPages.add(page);
    mRequestCodes.add(requestCode);
    page.onStart();
    page.onResume();
  }

  /**
   * The back key goes to the top page; unless the page keeps it (TYPE_IGNORE), the page is
   * closed. False when there is no page to take it.
   */
  public boolean onBackPressed() {
    if (mPages.isEmpty()) {
      return false;
    }
    AbstractBasePage top = mPages.get(mPages.size() - 1);
    // Any answer other than TYPE_IGNORE finishes the page; either way the key counts as handled.
    if (top.onBackPressed() != Page.ON_BACK_TYPE.TYPE_IGNORE) {
      top.finish();
    }
    return true;
  }

  /** Takes a finished page off the stack; the page below gets its result and comes back. */
  public void removePage(AbstractBasePage page) {
    // An unknown page is ignored.
    int index = mPages.indexOf(page);
    if (index < 0) {
      return;
    }
    mPages.remove(index);
    // Removed at the same index so the two lists stay aligned.
    int requestCode = mRequestCodes.remove(index);
    page.onRemoveView();
    // Only removing the top page wakes the page below; removing a deeper page or the last one
    // touches no other page. Example: with 3 pages, removing index 2 leaves size 2, so the page at
    // index 1 resumes.
    if (index == mPages.size() && index > 0) {
      AbstractBasePage below = mPages.get(index - 1);
      // The -1 from startPage skips onResult, while any code from startPageForResult, zero
      // included, delivers it.
      if (requestCode >= 0) {
        below.onResult(requestCode, page.getResultType(), page.getResultData());
      }
      below.onStart();
      below.onResume();
    }
  }

  @Override
  public final void startAlertDialogPage(IAlertDialog.IAlertDialogBuilder ialertdialogbuilder) {
    PageBundle pagebundle = new PageBundle();
    pagebundle.putObject("builder", ialertdialogbuilder);
    // The builder reaches the page registered for this action through the bundle key builder.
    startPage(getPageClass("amap.page.action.alert_dialog_page"), pagebundle);
  }

  @Override
  public final void startPage(Class<?> class1, PageBundle pagebundle)
  {
    startPageInternal(class1, pagebundle, null);
  }

  @Override
  public final void startPageForResult(Class<? extends IPageContext> class1, PageBundle pagebundle, int i) {
    // Starting for a result skips startPageInternal, so no hook can intercept it and a null bundle
    // is passed on as it is.
    pushPage(class1, pagebundle, i);
  }

  @Override
  public final void startActivity(Intent intent) {
    mActivity.startActivity(intent);
  }

  @Override
  public final void startActivityForResult(Intent intent, int i) {
    mActivity.startActivityForResult(intent, i);
  }

  @Override
  public final void startPage(String s, PageBundle pagebundle) {
    startPageInternal(MvpPageContext.getPageClass(s), pagebundle, null);
  }

  @Override
  public final void startPageForResult(String s, PageBundle pagebundle, int i) {
    pushPage(getPageClass(s), pagebundle, i);
  }

  public static Class getPageClass(String s) {
    // Returns whatever class the manifest maps to the action; a null class reaching
    // startPageInternal is logged as a warning.
    return ServiceLocator.getService(IPageManifest.class).getPage(s);
  }

  @Override
  @Nullable
  public final IPageContext getPageFromTop(int i) {
    try {
      // i counts down from the top, 0 being the top page; an index out of range gives null through
      // the catch.
      return mPages.get(mPages.size() - 1 - i);
    }
    catch (Exception exception)
    {
    }
    return null;
  }

  @Override
  @Nullable
  public final IPageContext getOpaquePage(int i) {
    for (int index = mPages.size() - 1; index >= 0; index--) {
      // Transparency is checked first, so only opaque pages use up i. Example: with pages A
      // opaque, B transparent, C opaque, 0 gives C, 1 gives A and 2 gives null.
      if (!mPages.get(index).isTransparent() && i-- == 0) {
        return mPages.get(index);
      }
    }
    return null;
  }
}
