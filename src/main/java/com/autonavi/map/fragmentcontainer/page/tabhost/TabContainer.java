/*
 * Hosts a set of tab pages inside one FrameLayout, keyed by integer index, and drives each page's
 * lifecycle from the owning TabbarPage. Callers attach the host page first, then call showPage.
 * The container finds or creates a TabPageRecord, builds the page lazily and adds its content
 * view, then walks the old page down (pause, stop, maybe destroy) and the new page up (start,
 * resume). The host's own lifecycle callbacks reach the current record only, and a showPage that
 * arrives while the host is pausing or stopped is saved and replayed on the next onStart or
 * onResume. With a Transition, enter and exit view animations run first, touches are swallowed
 * meanwhile, and the lifecycle swap happens when the enter animation ends; each effective tab
 * switch is reported to LifeHookManager.
 */
package com.autonavi.map.fragmentcontainer.page.tabhost;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.AnimRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.services.a.PageFrameworkLog;
import com.autonavi.bundle.pageframework.ui.UI_MODE;
import com.autonavi.common.IPageContext;
import com.autonavi.common.Page;
import com.autonavi.common.PageBundle;
import com.autonavi.common.utils.DebugConstant;
import com.autonavi.map.fragmentcontainer.page.AbstractBasePage;
import com.autonavi.map.fragmentcontainer.page.IPageHost;
import com.autonavi.map.fragmentcontainer.page.PageType;
import com.autonavi.minimap.lifehook.LifeHookManager;
import com.cynetia.solution.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public class TabContainer extends FrameLayout {

    private static final String TAG = "TabContainer";

    public TabContainer(@NonNull Context context) {
        super(context);
    }

    public TabContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TabContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Page argument key that overrides whether a tab page is cached
     */
    public static final String CACHEKEY = "supportcache";

    /**
     * Pair of anim resource ids; showPage loads both of them whenever a Transition is passed, and
     * caches them by id.
     */
    public static class Transition {
        @AnimRes
        private int mEnterAnim;
        @AnimRes
        private int mExitAnim;

        public Transition(@AnimRes int enterAnim, @AnimRes int exitAnim) {
            mEnterAnim = enterAnim;
            mExitAnim = exitAnim;
        }
    }

    /**
     * State kept per tab index: the page class to build, the latest arguments, an optional
     * per-page cache override, and the lazily created page instance with the lifecycle step the
     * container last drove it to.
     */
    public static class TabPageRecord {

        public AbstractBasePage mPageInstance;
        public Class<? extends AbstractBasePage> mPageClazz;
        public PageBundle mArgs;
        /**
         * Null means no override, so needCachePage falls back to the container-wide flag.
         */
        public Boolean mSupportCache = null;
        /**
         * Changed only by the perform* methods, which read it to decide whether their lifecycle
         * call may run.
         */
        public int mLifeCycle = LifeCycle.NONE;

        public Class<?> getPageClazz() {
            return mPageClazz;
        }

        /**
         * Values rise in lifecycle order, so a check such as mLifeCycle < CREATED treats NONE as
         * not yet created. performStart accepts CREATED or STOPED, performResume STARTED or
         * PAUSED, performPause only RESUMED, performStop PAUSED or STARTED, and performDestroy
         * anything above NONE.
         */
        public interface LifeCycle {

            int NONE = 0;
            int CREATED = 10;
            int STARTED = 20;
            int RESUMED = 30;
            int PAUSED = 40;
            int STOPED = 50;
        }
    }

    /**
     * Tab index to record; entries are added by loadOrAdd and removed when a non-cached page is
     * destroyed or the container is destroyed.
     */
    private Map<Integer, TabPageRecord> mPageRecords = new HashMap<>();
    /**
     * Record shown now; null before the first show and after that record is destroyed.
     */
    private TabPageRecord mCurrentRecord;
    /**
     * Container-wide cache default set by attachHostPage, used when a record has no override.
     */
    private boolean mIsSupportCache;
    private TabbarPage mHostPage;
    /**
     * Set by onDestory; it makes hostIsAlive false, so every later showPage is refused.
     */
    private boolean mAlreadyDestrory = false;
    /**
     * True from the start of showPageWithAnimation until transitionEnd; while set, performPause
     * also hides the paused page's view.
     */
    private boolean mWillDoAnimation;
    /**
     * Set when a transition animation starts and cleared in transitionEnd; while set, performPause
     * hides the page's view.
     */
    private boolean isHideForbid;
    /**
     * Reused map that getPages clears and refills on every call.
     */
    private Map<Integer, AbstractBasePage> mPages = new HashMap<>();
    /**
     * Pending showPage request saved while the host was pausing or stopped; null when nothing
     * waits.
     */
    private DelayLoadPageInfo mDelayLoadPageInfo;
    private PageAnimationListener mPageAnimationListener;

    /**
     * True while a transition animation plays; dispatchTouchEvent swallows every touch while it is
     * set.
     */
    private boolean mIsDoAnimation;

    public boolean isSupportCache() {
        return mIsSupportCache;
    }

    /**
     * Call before showPage: every lifecycle gate checks mHostPage, and hostIsAlive fails while it
     * is null.
     */
    public void attachHostPage(TabbarPage hostPage, boolean isSupportCache) {
        mHostPage = hostPage;
        mIsSupportCache = isSupportCache;
    }

    private boolean hostIsAlive() {
        return mHostPage != null && mHostPage.isAlive() && !mAlreadyDestrory;
    }

    /**
     * Only the current page is told; cached background tabs get no page-switch reason.
     */
    public void onPageSwitch(Page.PageSwitchReason pageSwitchReason) {
        if (mCurrentRecord != null) {
            performPageSwitch(mCurrentRecord, pageSwitchReason);
        }
    }

    public void onNewIntent() {
    }

    /**
     * A pending delayed show takes the place of the normal start, because showPage itself creates,
     * starts and resumes the target and switches the current page out.
     */
    public void onStart() {
        if (!checkAndShowDelayPage()) {
            if (mCurrentRecord != null) {
                performStart(mCurrentRecord);
            }
        }
    }

    /**
     * Same replay as onStart; calledByOutside is true, so performResume skips the STACK page
     * switch and orientation refresh reserved for tab switches.
     */
    public void onResume() {
        if (!checkAndShowDelayPage()) {
            if (mCurrentRecord != null) {
                performResume(mCurrentRecord, true);
            }
        }
    }

    /**
     * Host-driven pause, so performPause sends no STACK page switch to the page.
     */
    public void onPause() {
        if (mCurrentRecord != null) {
            performPause(mCurrentRecord, true);
        }
    }

    public void onStop() {
        if (mCurrentRecord != null) {
            performStop(mCurrentRecord);
        }
    }

    /**
     * Destroys every record, cached or not. removeInside is false because the iterator removes
     * each entry itself; afterwards the pending delay, the current record and all child views are
     * cleared.
     */
    public void onDestory() {
        if (mPageRecords != null) {
            Iterator<Integer> indexes = mPageRecords.keySet().iterator();
            if (indexes != null) {
                while (indexes.hasNext()) {
                    performDestroy(mPageRecords.get(indexes.next()), false);
                    indexes.remove();
                }
            }
        }
        resetDelayLoadInfo();
        mCurrentRecord = null;
        mPageRecords.clear();
        mAlreadyDestrory = true;
        removeAllViews();
    }

    /**
     * Unlike the lifecycle callbacks, configuration and size changes reach every record, including
     * cached background tabs; records without an instance are skipped inside the perform methods.
     */
    public void onConfigurationChange(Configuration newConfig) {
        for (Integer index : mPageRecords.keySet()) {
            TabPageRecord record = mPageRecords.get(index);
            performConfigurationChanged(record, newConfig);
        }
    }

    public void onSizeChange(int w, int h, int oldw, int oldh) {
        for (Integer index : mPageRecords.keySet()) {
            TabPageRecord record = mPageRecords.get(index);
            performSizeChanged(record, w, h, oldw, oldh);
        }
    }

    public void onPageResult(int requestCode, Page.ResultType resultType, PageBundle resultData) {
        if (mCurrentRecord != null && mCurrentRecord.mPageInstance != null) {
            mCurrentRecord.mPageInstance.onResult(requestCode, resultType, resultData);
        }
    }

    /**
     * True only between the start of an animated switch and transitionEnd.
     */
    public final boolean isGoingDoAnimation() {
        return mWillDoAnimation;
    }

    /**
     * Validates input, finds or creates the record for index, defers the request if the host is
     * pausing or stopped, otherwise resolves the Transition's animation ids and hands over to the
     * record-based showPage. It throws only from loadOrAdd, when DebugConstant.DEBUG is set and
     * index already holds a different page class.
     */
    public void showPage(Integer index, Class<? extends AbstractBasePage> pageClazz, PageBundle pageArgs,
                         Transition transition) throws Exception {
        String logText = "showPage, index: " + index +
                ", pageClazz: " + pageClazz +
                ", transition: " + transition;
        if (DebugConstant.DEBUG) {
            logText += ", bundle: " + pageArgs;
        }
        PageFrameworkLog.log("I", TAG, logText);
        if (index == null || pageClazz == null) {
            PageFrameworkLog.log("E", TAG, "showPage failed, index null or pageClazz null");
            return;
        }
        if (!hostIsAlive()) {
            PageFrameworkLog.log("E", TAG, "showPage failed, parent host is not alive");
            return;
        }
        // The record is stored even when the show is then deferred, so its arguments and cache
        // override are updated at once.
        TabPageRecord record = loadOrAdd(index, pageClazz, pageArgs);
        if (record == null) {
            PageFrameworkLog.log("E", TAG, "showPage failed, loadOrAdd record is null");
            return;
        }

        // Example: host stopped, so needDelayToStart is true; the request is saved and replayed by
        // the next onStart. Only one DelayLoadPageInfo is kept, so a second deferred call replaces
        // the first.
        if (needDelayToStart() || needDelayToResume()) {
            PageFrameworkLog.log("W", TAG, "parent host state at pause or stop, need delay to show");
            saveDelayLoadInfo(index, pageClazz, pageArgs, transition);
            return;
        }

        // Showing now, so any older pending request is dropped.
        resetDelayLoadInfo();
        Animation enterAnimation = null;
        Animation exitAnimation = null;
        if (transition != null) {
            // Cached Animation objects are shared across switches; load cancels and resets them
            // before reuse, and a miss loads the resource once and stores it under its id.
            enterAnimation = mAnimationCache.load(transition.mEnterAnim);
            if (enterAnimation == null) {
                enterAnimation = AnimationUtils.loadAnimation(getContext(), transition.mEnterAnim);
                mAnimationCache.put(transition.mEnterAnim, enterAnimation);
            }

            exitAnimation = mAnimationCache.load(transition.mExitAnim);
            if (exitAnimation == null) {
                exitAnimation = AnimationUtils.loadAnimation(getContext(), transition.mExitAnim);
                mAnimationCache.put(transition.mExitAnim, exitAnimation);
            }
        }
        showPage(record, pageArgs, enterAnimation, exitAnimation);
    }

    /**
     * Same as the four-argument form with no Transition.
     */
    public void showPage(Integer index, Class<? extends AbstractBasePage> pageClazz,
                         PageBundle pageArgs) throws Exception {
        if (DebugConstant.DEBUG) {
            Objects.toString(pageArgs);
            Objects.toString(pageClazz);
        }
        showPage(index, pageClazz, pageArgs, null);
    }

    /**
     * Three cases: the target is already current (refresh with new arguments), an earlier animated
     * switch is still running (finish it first), or a new switch that is animated or direct.
     */
    private void showPage(TabPageRecord record, PageBundle pageArgs, Animation enterAnimation, Animation exitAnimation) {
        if (record == null) {
            PageFrameworkLog.log("E", TAG, "showPage failed, target tab is null");
            return;
        }

        // Re-selecting the current tab: with new arguments the page gets them plus onNewIntent,
        // and performStart and performResume act only if it is not already started or resumed.
        // Without arguments nothing changes, and dispatchTabChanged ignores the call because from
        // and to are the same page.
        if (mCurrentRecord == record) {
            if (DebugConstant.DEBUG) {
                Objects.toString(record.mPageInstance);
                Objects.toString(pageArgs);
            }
            if (pageArgs != null) {
                mCurrentRecord.mPageInstance.setArguments(pageArgs);
                mCurrentRecord.mPageInstance.onNewIntent(pageArgs);
                performStart(mCurrentRecord);
                performResume(mCurrentRecord, false);
            }
            dispatchTabChanged(mCurrentRecord != null ? mCurrentRecord.mPageInstance : null
                    , record.mPageInstance, pageArgs);
            return;
        }

        // Cuts a running transition short: both animations are cleared and transitionEnd runs with
        // the earlier enter and exit targets, so lifecycle states settle before the new switch
        // begins.
        if (mEnterAnimation != null && mEnterAnimation.isRunning()) {
            mEnterAnimation.pause();
            TabPageRecord oldEnterRecord = null;
            if (mExitAnimation != null) {
                mExitAnimation.pause();
                oldEnterRecord = mExitAnimation.mTarget;
            }
            transitionEnd(mEnterAnimation.mTarget, oldEnterRecord);
        }

        // New wrappers replace the old ones only when this call brings an enter animation.
        if (enterAnimation != null) {
            mEnterAnimation = new TransitionAnimation(enterAnimation);
            mExitAnimation = new TransitionAnimation(exitAnimation);
        }
        // The first page shown, with no current record, never animates because nothing is there to
        // animate out.
        if ((mExitAnimation != null || mEnterAnimation != null) && mCurrentRecord != null) {
            showPageWithAnimation(record, pageArgs);
        } else {
            showPageDirect(record, pageArgs);
        }
    }

    /**
     * Switches at once. Example: tab 0 is RESUMED and tab 1 is new. Tab 1 is created (CREATED,
     * view added GONE); tab 0 goes PAUSED then STOPED, and if not cached is destroyed and dropped
     * from mPageRecords; tab 1 then goes STARTED and RESUMED, its view brought to front and shown.
     */
    private void showPageDirect(TabPageRecord record, PageBundle pageArgs) {
        if (DebugConstant.DEBUG) {
            Objects.toString(record);
            Objects.toString(pageArgs);
        }
        // A record at NONE, whether new or destroyed earlier, must be created before it can start.
        if (record.mLifeCycle < TabPageRecord.LifeCycle.CREATED) {
            record = performCreate(record);
            if (record == null) {
                PageFrameworkLog.log("E", TAG, "showPageDirect, performCreate return null.");
                return;
            }
        }

        // The old record is kept for the tab-changed event, since mCurrentRecord is replaced
        // below.
        TabPageRecord currentRecord = mCurrentRecord;
        if (mCurrentRecord != null) {
            if (DebugConstant.DEBUG) {
                mCurrentRecord.mPageInstance.getName();
            }
            // performPause acts only on RESUMED records, so while the host is starting a resume is
            // tried first; performStop accepts PAUSED or STARTED either way.
            if (mHostPage.isStarting()) {
                performResume(mCurrentRecord, false);
            }
            performPause(mCurrentRecord, false);
            performStop(mCurrentRecord);
            if (!needCachePage(mCurrentRecord)) {
                performDestroy(mCurrentRecord, true);
            }
        }
        mCurrentRecord = record;
        if (DebugConstant.DEBUG) {
            mCurrentRecord.mPageInstance.getName();
        }
        if (mCurrentRecord != null) {
            if (pageArgs != null) {
                mCurrentRecord.mPageInstance.setArguments(pageArgs);
            }
            performStart(mCurrentRecord);
            performResume(mCurrentRecord, false);
        }
        dispatchTabChanged(currentRecord != null ? currentRecord.mPageInstance : null
                , mCurrentRecord != null ? mCurrentRecord.mPageInstance : null, pageArgs);
    }

    /**
     * Begins the animated switch: only creation and arguments are applied now. The old page keeps
     * its state and the lifecycle swap waits for transitionEnd, which the enter animation's end
     * triggers.
     */
    private void showPageWithAnimation(TabPageRecord record, PageBundle pageArgs) {
        if (DebugConstant.DEBUG) {
            Objects.toString(record);
            Objects.toString(pageArgs);
        }
        mWillDoAnimation = true;
        if (record.mLifeCycle < TabPageRecord.LifeCycle.CREATED) {
            record = performCreate(record);
        }
        if (record == null) {
            PageFrameworkLog.log("E", TAG, "showPageWithAnimation, performCreate return null");
            return;
        }

        if (pageArgs != null) {
            record.mPageInstance.setArguments(pageArgs);
        }

        // The exit animation runs only when the current page is RESUMED.
        if (mCurrentRecord != null && mCurrentRecord.mLifeCycle == TabPageRecord.LifeCycle.RESUMED) {
            mExitAnimation.resume(mCurrentRecord);
        }
        // Only the enter animation gets the listener, and its id is registered so an end callback
        // from an earlier run does not match.
        mEnterAnimation.mAnimation.setAnimationListener(mAnimationListener);
        mEnterAnimation.resume(record);
        mAnimationListener.attachAnimation(mEnterAnimation.getID());
    }

    /**
     * Looks up the record by index or creates one. Reusing an index with another page class is
     * refused: null in release builds, an exception in debug builds. On success the record's
     * arguments and cache override take this call's values, even when pageArgs is null.
     */
    private TabPageRecord loadOrAdd(Integer index, Class<? extends AbstractBasePage> pageClazz,
                                    PageBundle pageArgs) throws Exception {
        TabPageRecord record = mPageRecords.get(index);
        if (record == null) {
            record = new TabPageRecord();
            record.mPageClazz = pageClazz;
            record.mArgs = pageArgs;
            setCacheValue(record, pageArgs);
            mPageRecords.put(index, record);
        } else {
            if (record.getPageClazz() != pageClazz) {
                PageFrameworkLog.log("E", TAG, "same index use different pageClazz : " + pageClazz);
                if (DebugConstant.DEBUG) {
                    throw new Exception("same index use different pageClazz");
                }
                return null;
            }
            record.mArgs = pageArgs;
            setCacheValue(record, pageArgs);
        }
        return record;
    }

    /**
     * Reports a tab change to LifeHookManager through weak references, so the receiver does not
     * keep either page reachable; a switch to the same page, including null to null, is not
     * reported.
     */
    private void dispatchTabChanged(IPageContext from, IPageContext to, PageBundle args) {
        if (from == to) {
            if (DebugConstant.DEBUG) {
                PageFrameworkLog.log("W", TAG, "dispatchTabChanged, from == to, ignore." + " from = " + from + ", to = " + to);
            }
            return;
        }
        WeakReference<IPageContext> fromRef = new WeakReference<IPageContext>(from);
        WeakReference<IPageContext> toRef = new WeakReference<IPageContext>(to);
        LifeHookManager.getInstance().onTabChanged(fromRef, toRef, args);
    }

    /**
     * The per-page override read from CACHEKEY wins, else the container default. Example:
     * container caches, but the page arguments hold supportcache=false, so the page is destroyed
     * when left.
     */
    private boolean needCachePage(TabPageRecord pageRecord) {
        if (pageRecord != null && pageRecord.mSupportCache != null) {
            return pageRecord.mSupportCache;
        }

        return isSupportCache();
    }

    /**
     * Host stopping or already stopped: canPerformStart would refuse to start a tab now.
     */
    private boolean needDelayToStart() {
        return mHostPage != null && (mHostPage.isStopping() || mHostPage.isStopped());
    }

    private boolean needDelayToResume() {
        return mHostPage != null && mHostPage.isPausing();
    }

    /**
     * Replays a saved request and returns true whenever one existed, even if showPage failed or
     * saved it again because the host is still not ready. The replay goes through the public
     * showPage, which clears the saved info once it can show.
     */
    private boolean checkAndShowDelayPage() {
        if (mDelayLoadPageInfo != null) {
            Integer index = mDelayLoadPageInfo.getmDelayLoadIndex();
            TabPageRecord record = mDelayLoadPageInfo.getmDelayLoadRecord();
            Transition transition = mDelayLoadPageInfo.getmDelayLoadTransition();
            if (index != null && record != null) {
                try {
                    showPage(index, record.mPageClazz, record.mArgs, transition);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }
        return false;
    }

    private void resetDelayLoadInfo() {
        mDelayLoadPageInfo = null;
    }

    private void saveDelayLoadInfo(Integer index, Class<? extends AbstractBasePage> pageClazz,
                                   PageBundle pageArgs, Transition transition) {
        // This detached record carries only class and arguments; the real record in mPageRecords
        // was already updated by loadOrAdd.
        TabPageRecord record = new TabPageRecord();
        record.mArgs = pageArgs;
        record.mPageClazz = pageClazz;

        mDelayLoadPageInfo = new DelayLoadPageInfo();
        mDelayLoadPageInfo.setmDelayLoadRecord(record);
        mDelayLoadPageInfo.setmDelayLoadIndex(index);
        mDelayLoadPageInfo.setmDelayLoadTransition(transition);
    }

    /**
     * Reads CACHEKEY from the bundle. A non-Boolean value fails the cast and counts as absent,
     * like a missing key or a null bundle, leaving mSupportCache null.
     */
    private void setCacheValue(TabPageRecord mPageRecord, PageBundle pageBundle) {
        if (mPageRecord != null) {
            if (pageBundle != null) {
                Object object = pageBundle.get(CACHEKEY);
                if (object != null) {
                    try {
                        mPageRecord.mSupportCache = (Boolean) object;
                    } catch (Exception e) {
                        e.printStackTrace();
                        mPageRecord.mSupportCache = null;
                    }
                    return;
                }
            }
            mPageRecord.mSupportCache = null;
        }
    }

    /**
     * Creation is allowed from the host's creating step through resumed.
     */
    private boolean canPerformCreate() {
        return mHostPage != null && (mHostPage.isCreated() || mHostPage.isStarted()
                || mHostPage.isResumed() || mHostPage.isCreating());
    }

    /**
     * Moves a record from NONE to CREATED. An existing instance is re-attached to the host and
     * created again. Otherwise the class is built with its no-argument constructor, attached,
     * given the stored arguments and created, and its content view is added GONE so it stays
     * hidden until performResume. Returns null when the host is too early, the class is missing or
     * instantiation fails, and callers then abort the show.
     */
    private TabPageRecord performCreate(TabPageRecord record) {
        if (!canPerformCreate()) {
            PageFrameworkLog.log("E", TAG, "performCreate failed. cant performCreate" +
                    " since parent page hasn't finished create procedure!!!");
            return null;
        }

        if (record == null) {
            PageFrameworkLog.log("E", TAG, "performCreate failed. record is null");
            return null;
        }

        PageFrameworkLog.log("I", TAG, "performCreate, record = " + record.mPageInstance
                + ", record.mPageClazz = " + record.mPageClazz);

        if (record.mPageInstance != null) {
            if (record.mLifeCycle < TabPageRecord.LifeCycle.CREATED) {
                record.mPageInstance.attach(mHostPage.getContext(), mHostPage.getLayoutInflater(),
                        mHostPage, mHostPage.getPageId(), mHostPage.getMvpActivityContext());
                record.mPageInstance.performCreate(getContext());
                record.mLifeCycle = TabPageRecord.LifeCycle.CREATED;
            }
            return record;
        }

        if (record.mPageClazz == null) {
            PageFrameworkLog.log("E", TAG, "performCreate failed. record.mPageClazz is null");
            return null;
        }

        try {
            record.mPageInstance = record.mPageClazz.newInstance();
            record.mPageInstance.attach(mHostPage.getContext(), mHostPage.getLayoutInflater(),
                    mHostPage, mHostPage.getPageId(), mHostPage.getMvpActivityContext());
            record.mPageInstance.setArguments(record.mArgs);
            record.mPageInstance.performCreate(getContext());
            record.mLifeCycle = TabPageRecord.LifeCycle.CREATED;
            record.mPageInstance.getContentView().setVisibility(GONE);
            addView(record.mPageInstance.getContentView());
            return record;
        } catch (InstantiationException | IllegalAccessException e) {
            PageFrameworkLog.log("E", TAG, "performCreate failed. exception = " + e.getMessage());
            return null;
        }
    }

    private boolean canPerformStart() {
        return mHostPage != null && (mHostPage.isStarted() || mHostPage.isResumed());
    }

    /**
     * Runs only for CREATED or STOPED records and needs the host started or resumed; any other
     * record state returns the record unchanged.
     */
    private TabPageRecord performStart(TabPageRecord record) {
        if (!canPerformStart()) {
            PageFrameworkLog.log("E", TAG, "performStart failed, cant performStart" +
                    " since parent page hasn't finished start procedure!!!");
            return null;
        }

        if (record == null) {
            PageFrameworkLog.log("E", TAG, "performStart failed, record is null");
            return null;
        }

        PageFrameworkLog.log("I", TAG, "performStart, record = " + record.mPageInstance
                + ", record.mLifeCycle = " + record.mLifeCycle);

        if (record.mLifeCycle != TabPageRecord.LifeCycle.CREATED
                && record.mLifeCycle != TabPageRecord.LifeCycle.STOPED) {
            PageFrameworkLog.log("W", TAG, "performStart, record.mLifeCycle = "
                    + record.mLifeCycle + ", do nothing");
            return record;
        }

        // The page at the top of this tab's sub stack resets the status bar before onStart.
        AbstractBasePage topContainerPage = record.mPageInstance.getSubStackTopPage();
        if (topContainerPage != null) {
            topContainerPage.handleResetStatusBar();
        }
        record.mPageInstance.onStart();
        record.mLifeCycle = TabPageRecord.LifeCycle.STARTED;
        return record;
    }

    private boolean canPerformResume() {
        return mHostPage != null && mHostPage.isResumed();
    }

    /**
     * Needs the host resumed and the record STARTED or PAUSED; other states are left as they are.
     * calledByOutside true means the host's own resume drives this call, so the STACK page switch
     * and orientation refresh used for tab switches are skipped.
     */
    private TabPageRecord performResume(TabPageRecord record, boolean calledByOutside) {
        if (!canPerformResume()) {
            PageFrameworkLog.log("E", TAG, "performResume failed, cant performResume since " +
                    "parent page hasn't finished resume procedure!!!");
            return null;
        }
        if (record == null) {
            PageFrameworkLog.log("E", TAG, "performResume failed, record is null");
            return null;
        }
        PageFrameworkLog.log("I", TAG, "performResume, record = " + record.mPageInstance
                + ", record.mLifeCycle = " + record.mLifeCycle + ", isPassthrough = " + calledByOutside);
        if (record.mLifeCycle == TabPageRecord.LifeCycle.STARTED
                || record.mLifeCycle == TabPageRecord.LifeCycle.PAUSED) {
            View contentView = record.mPageInstance.getContentView();
            // Later children draw on top in a FrameLayout, so the view is moved last. Example:
            // three tab views and this one at index 0, so it is brought to front; at index 2
            // nothing moves.
            if (indexOfChild(contentView) != getChildCount() - 1) {
                bringChildToFront(contentView);
            }
            contentView.setVisibility(VISIBLE);
            if (!calledByOutside) {
                record.mPageInstance.onPageSwitch(Page.PageSwitchReason.STACK);
            }
            record.mPageInstance.onResume();
            if (!calledByOutside) {
                record.mPageInstance.refreshScreenOrientation();
            }
            record.mLifeCycle = TabPageRecord.LifeCycle.RESUMED;
            return record;
        } else {
            PageFrameworkLog.log("W", TAG, "performResume, record.mLifeCycle " + record.mLifeCycle + ", do nothing");
            return record;
        }
    }

    private void performSizeChanged(TabPageRecord record, int w, int h, int oldw, int oldh) {
        if (record == null || record.mPageInstance == null) {
            PageFrameworkLog.log("E", TAG, "performSizeChanged failed, record is null");
            return;
        }

        PageFrameworkLog.log("I", TAG, "performSizeChanged, record = "
                + record.mPageInstance + ", w = " + w + ", h = " + h + ", oldw = " + oldw + ", oldh = " + oldh);
        record.mPageInstance.onSizeChanged(w, h, oldw, oldh);
    }

    private TabPageRecord performPageSwitch(TabPageRecord record,
                                            Page.PageSwitchReason pageSwitchReason) {
        PageFrameworkLog.log("I", TAG, "performPageSwitch, record = "
                + (record == null ? null : record.mPageInstance)
                + ", " + "pageSwitchReason = " + pageSwitchReason);

        if (record != null) {
            record.mPageInstance.onPageSwitch(pageSwitchReason);
        }
        return record;
    }

    /**
     * Only a RESUMED record is paused; the STACK page switch is sent only when a tab switch, not
     * the host, drives the call.
     */
    private TabPageRecord performPause(TabPageRecord record, boolean calledByOutside) {
        if (record == null) {
            PageFrameworkLog.log("E", TAG, "performPause failed, record is null");
            return null;
        }

        PageFrameworkLog.log("I", TAG, "performPause, record = " + record.mPageInstance
                + ", record.mLifeCycle = " + record.mLifeCycle
                + ", isPassthrough = " + calledByOutside);
        if (record.mLifeCycle != TabPageRecord.LifeCycle.RESUMED) {
            PageFrameworkLog.log("W", TAG, "performPause failed, record.mLifeCycle "
                    + record.mLifeCycle + ", do nothing");
            return record;
        }

        if (!calledByOutside) {
            record.mPageInstance.onPageSwitch(Page.PageSwitchReason.STACK);
        }
        record.mPageInstance.onPause();
        Activity activity = record.mPageInstance.getActivity();
        // The view is hidden when the activity is an IPageHost that is not paused, or during an
        // animated switch; otherwise, such as when an IPageHost activity is itself paused, the
        // view keeps its visibility.
        if (((activity instanceof IPageHost) && !((IPageHost) activity).isHostPaused())
                || isHideForbid || mWillDoAnimation) {
            record.mPageInstance.getContentView().setVisibility(View.GONE);
        }
        record.mLifeCycle = TabPageRecord.LifeCycle.PAUSED;

        return record;
    }

    /**
     * Accepts PAUSED or STARTED, so a page that started but never resumed can still be stopped.
     */
    private TabPageRecord performStop(TabPageRecord record) {
        if (record == null) {
            PageFrameworkLog.log("E", TAG, "performStop failed, record is null");
            return null;
        }
        PageFrameworkLog.log("I", TAG, "performStop, record = " + record.mPageInstance
                + ", record.mLifeCycle = " + record.mLifeCycle);

        if (record.mLifeCycle != TabPageRecord.LifeCycle.PAUSED
                && record.mLifeCycle != TabPageRecord.LifeCycle.STARTED) {
            PageFrameworkLog.log("W", TAG, "performStop failed, record.mLifeCycle "
                    + record.mLifeCycle + ", do nothing");
            return record;
        }

        record.mPageInstance.onStop();
        record.mLifeCycle = TabPageRecord.LifeCycle.STOPED;
        return record;
    }

    private void performConfigurationChanged(TabPageRecord record, Configuration newConfig) {
        if (record == null || record.mPageInstance == null) {
            PageFrameworkLog.log("E", TAG, "performConfigurationChanged failed, record is null");
            return;
        }
        PageFrameworkLog.log("I", TAG, "performConfigurationChanged" +
                ", record = " + record.mPageInstance + ", newConfig = " + newConfig);
        record.mPageInstance.onConfigurationChanged(newConfig);
    }

    /**
     * For any created record, removes the content view and calls onDestroy, resetting it to NONE
     * but keeping mPageInstance. removeInside true also drops the record from mPageRecords, so the
     * next show of that index builds a new record and instance. Clears mCurrentRecord when it was
     * this record.
     */
    private TabPageRecord performDestroy(TabPageRecord record, boolean removeInside) {
        if (record == null) {
            PageFrameworkLog.log("E", TAG, "performDestroy failed, record is null");
            return null;
        }

        PageFrameworkLog.log("I", TAG, "performDestroy, record = " + record.mPageInstance
                + ", record.mLifeCycle = " + record.mLifeCycle
                + ", needRemoveInside + " + removeInside);
        if (record.mLifeCycle > TabPageRecord.LifeCycle.NONE) {
            removeView(record.mPageInstance.getContentView());
            record.mPageInstance.onDestroy();
            record.mLifeCycle = TabPageRecord.LifeCycle.NONE;
        } else {
            PageFrameworkLog.log("W", TAG, "performDestroy failed, record.mLifeCycle "
                    + record.mLifeCycle + ", do not call onDestroy");
        }
        if (removeInside) {
            mPageRecords.remove(getRecordIndex(record));
        }
        if (mCurrentRecord == record) {
            mCurrentRecord = null;
        }
        return record;
    }

    /**
     * Linear identity search over the map; -1 when the record is not found.
     */
    private Integer getRecordIndex(TabPageRecord record) {
        Iterator<Integer> indexIterator = mPageRecords.keySet().iterator();
        while (indexIterator.hasNext()) {
            Integer index = indexIterator.next();
            TabPageRecord rd = mPageRecords.get(index);
            if (rd == record) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Returns the shared mPages map, so an earlier result changes on the next call; indexes whose
     * page was never built are left out.
     */
    public Map<Integer, AbstractBasePage> getPages() {
        mPages.clear();
        Iterator<Integer> indexIterator = mPageRecords.keySet().iterator();
        while (indexIterator.hasNext()) {
            Integer index = indexIterator.next();
            TabPageRecord record = mPageRecords.get(index);
            if (record != null && record.mPageInstance != null) {
                mPages.put(index, record.mPageInstance);
            }
        }
        return mPages;
    }

    /**
     * Empty string when no page is current.
     */
    public String getPageIdentifier() {
        if (mCurrentRecord != null && mCurrentRecord.mPageInstance != null) {
            return mCurrentRecord.mPageInstance.getPageIdentifier();
        }
        return "";
    }

    public PageType getPageType() {
        if (mCurrentRecord != null
                && mCurrentRecord.mPageInstance != null) {
            return mCurrentRecord.mPageInstance.getPageType();
        }
        return PageType.Native;
    }

    /**
     * Without a current page, back is reported as TYPE_NORMAL.
     */
    public Page.ON_BACK_TYPE onBackPressed() {
        if (mCurrentRecord != null && mCurrentRecord.mPageInstance != null) {
            return mCurrentRecord.mPageInstance.onBackPressed();
        }
        return Page.ON_BACK_TYPE.TYPE_NORMAL;
    }

    public boolean forbidOrientation() {
        if (mCurrentRecord != null && mCurrentRecord.mPageInstance != null) {
            return mCurrentRecord.mPageInstance.forbidOrientation();
        }
        return false;
    }

    public void refreshScreenOrientation() {
        if (mCurrentRecord != null && mCurrentRecord.mPageInstance != null) {
            mCurrentRecord.mPageInstance.refreshScreenOrientation();
        }
    }

    public void refreshThemeAndMode(Configuration newConfig) {
        if (mCurrentRecord != null && mCurrentRecord.mPageInstance != null) {
            mCurrentRecord.mPageInstance.refreshThemeAndMode(newConfig);
        }
    }

    /**
     * Get the current tab index.
     *
     * @return the current tab's index / -1
     */
    public Integer getCurrentPageIndex() {
        // Linear identity search; the HashMap gives no key order.
        if (mCurrentRecord != null) {
            Iterator<Integer> indexes = mPageRecords.keySet().iterator();
            while (indexes.hasNext()) {
                Integer index = indexes.next();
                if (mPageRecords.get(index) == mCurrentRecord) {
                    return index;
                }
            }
        }
        return -1;
    }

    /**
     * Find the index of the page.
     *
     * @param targetPage The target page
     * @return Target tabbarRecord's Index / -1
     */
    public Integer indexOf(AbstractBasePage targetPage) {
        // Compares page instances by identity; a null page or a page not held here gives -1.
        Integer index = -1;
        if (targetPage != null) {
            for (Integer currentIndex : mPageRecords.keySet()) {
                TabPageRecord tempRecord = mPageRecords.get(currentIndex);
                if (tempRecord != null && tempRecord.mPageInstance == targetPage) {
                    index = currentIndex;
                    break;
                }
            }
        }
        return index;
    }

    public void updateTheme(String theme, UI_MODE modeType) {
        if (mCurrentRecord != null && mCurrentRecord.mPageInstance != null) {
            mCurrentRecord.mPageInstance.updateTheme(theme, modeType);
        }
    }

    /**
     * Wrappers for the transition in progress; set together in showPage and cleared together in
     * transitionEnd.
     */
    private TransitionAnimation mEnterAnimation;
    private TransitionAnimation mExitAnimation;
    /**
     * Single listener reused across transitions; it keeps the id of the enter animation started
     * last.
     */
    private TransitionAnimationListener mAnimationListener = new TransitionAnimationListener();
    /**
     * Loaded animations keyed by anim resource id.
     */
    private AnimationCache mAnimationCache = new AnimationCache();

    /**
     * Completes a switch, either when the enter animation ends or when a newer showPage cuts it
     * short. The exit record walks down as in showPageDirect, the enter record is started and
     * resumed, flags are cleared, the page animation listener is told, and the enter record
     * becomes current. A null exit record falls back to the current one; if that equals the enter
     * record, the method returns before any lifecycle change.
     */
    private void transitionEnd(TabPageRecord enterRecord, TabPageRecord exitRecord) {
        if (DebugConstant.DEBUG) {
            Objects.toString(enterRecord);
            Objects.toString(exitRecord);
        }
        // Drops the stored id first so no further end callback from this transition can match.
        mAnimationListener.reset();

        if (enterRecord != null) {
            mIsDoAnimation = false;
        }
        if (exitRecord != null) {
            mIsDoAnimation = false;
        } else {
            exitRecord = mCurrentRecord;
        }

        if (enterRecord == exitRecord) {
            PageFrameworkLog.log("W", TAG, "transitionEnd, enterRecord == exitRecord, return");
            return;
        }

        TabPageRecord oldRecord = mCurrentRecord;
        if (mHostPage.isStarting()) {
            performResume(exitRecord, false);
        }
        performPause(exitRecord, false);
        performStop(exitRecord);
        if (!needCachePage(exitRecord)) {
            performDestroy(exitRecord, true);
        }
        performStart(enterRecord);
        performResume(enterRecord, false);
        mWillDoAnimation = false;
        if (mPageAnimationListener != null) {
            mPageAnimationListener.onPageAnimationDone();
        }
        isHideForbid = false;
        mCurrentRecord = enterRecord;
        mEnterAnimation = null;
        mExitAnimation = null;
        dispatchTabChanged(oldRecord == null ? null : oldRecord.mPageInstance, enterRecord == null ?
                null : enterRecord.mPageInstance, enterRecord != null ? enterRecord.mArgs : null);
    }

    /**
     * Ties an Animation to the tab record whose view it plays on; resume starts it, pause clears
     * it.
     */
    public class TransitionAnimation {
        private Animation mAnimation;
        private TabPageRecord mTarget;
        private long id = Long.MIN_VALUE;
        private boolean isRunning;

        public TransitionAnimation(Animation animation) {
            this.mAnimation = animation;
        }

        /**
         * Shows the target view and starts the animation, raising mIsDoAnimation (touch blocking)
         * and isHideForbid. The id adds this object's hash to the thread time, giving the listener
         * a value to match against this run.
         */
        public void resume(TabPageRecord target) {
            mTarget = target;
            View view = mTarget.mPageInstance.getContentView();
            view.setVisibility(VISIBLE);
            mIsDoAnimation = true;
            isHideForbid = true;
            isRunning = true;
            view.startAnimation(mAnimation);
            long hashID = hashCode();
            long currentThreadRunId = SystemClock.currentThreadTimeMillis();
            id = hashID + currentThreadRunId;
        }

        public long getID() {
            return id;
        }

        public boolean isRunning() {
            return isRunning;
        }

        /**
         * Clears the view's animation only if one was started and still runs; otherwise it only
         * logs.
         */
        public void pause() {
            if (mTarget != null && isRunning) {
                View view = mTarget.mPageInstance.getContentView();
                view.clearAnimation();
                isRunning = false;
            } else {
                PageFrameworkLog.log("E", TAG, "动画还没开始，不能调用结束");
            }
        }

    }

    /**
     * Acts only on the end of the enter animation whose id was attached last; other end callbacks
     * are ignored.
     */
    public class TransitionAnimationListener implements Animation.AnimationListener {
        private long mAnimationID = Long.MIN_VALUE;

        private TransitionAnimationListener() {
        }

        public void attachAnimation(long id) {
            mAnimationID = id;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        /**
         * The fields are read into locals because transitionEnd nulls them. If the exit animation
         * still runs, it is stopped before the swap.
         */
        @Override
        public void onAnimationEnd(Animation animation) {
            TransitionAnimation enterAnimation = mEnterAnimation;
            TransitionAnimation exitAnimation = mExitAnimation;
            if (enterAnimation != null && exitAnimation != null && enterAnimation.id == mAnimationID) {
                if (exitAnimation.isRunning()) {
                    exitAnimation.pause();
                }
                transitionEnd(enterAnimation.mTarget, exitAnimation.mTarget);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        public void reset() {
            mAnimationID = Long.MIN_VALUE;
        }
    }

    public interface PageAnimationListener {

        void onPageAnimationDone();
    }

    public void setPageAnimationListener(PageAnimationListener pageAnimationListener) {
        this.mPageAnimationListener = pageAnimationListener;
    }

    /**
     * SparseArray of animations keyed by anim resource id.
     */
    public static class AnimationCache extends SparseArray<Animation> {

        private AnimationCache() {
        }

        public void cache(@AnimRes int animKey, Animation animation) {
            put(animKey, animation);
        }

        /**
         * Cancels and resets a cached animation so it restarts from its first frame on another
         * view; returns null on a miss.
         */
        public Animation load(@AnimRes int animKey) {
            Animation animation = get(animKey);
            if (animation != null) {
                animation.cancel();
                animation.reset();
            }
            return animation;
        }
    }

    /**
     * Only the fixed tab container id is accepted; any other id throws IllegalStateException.
     */
    @Override
    public void setId(int id) {
        if (id != R.id.tab_container_id) {
            throw new IllegalStateException("请使用固定ID:R.id.tab_container_id");
        }
        super.setId(id);
    }

    /**
     * Consumes every touch while a transition animation plays, so the tabs cannot be tapped
     * mid-switch; returning true keeps the event from children.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mIsDoAnimation) {
            PageFrameworkLog.log("W", TAG, "dispatchTouchEvent, mIsDoAnimation, eat it!"
                    + " event = " + ev + ", this = " + this);
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void onPictureInPictureModeChange(boolean isInPictureInPictureMode,
                                             Configuration newConfig) {
        if (mCurrentRecord != null && mCurrentRecord.mPageInstance != null) {
            mCurrentRecord.mPageInstance.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        }
    }

    public boolean enterPipMode() {
        if (mCurrentRecord != null && mCurrentRecord.mPageInstance != null) {
            return mCurrentRecord.mPageInstance.enterPipMode();
        }
        return false;
    }

    public boolean exitPipMode() {
        if (mCurrentRecord != null && mCurrentRecord.mPageInstance != null) {
            return mCurrentRecord.mPageInstance.exitPipMode();
        }
        return false;
    }

    /**
     * 是否允许小窗
     */
    public boolean isAllowEnterPipMode() {
        if (mCurrentRecord != null && mCurrentRecord.mPageInstance != null) {
            return mCurrentRecord.mPageInstance.isAllowEnterPipMode();
        }
        return false;
    }

    /**
     * 是否支持小窗功能
     */
    public boolean isSupportPipMode() {
        if (mCurrentRecord != null && mCurrentRecord.mPageInstance != null) {
            return mCurrentRecord.mPageInstance.isSupportPipMode();
        }
        return false;
    }

    /**
     * 返回当前是否处于小窗状态
     *
     * @return true：小窗状态
     */
    public boolean isInPipMode() {
        // Forwards the current page's visible-pip state; false without a current page.
        if (mCurrentRecord != null && mCurrentRecord.mPageInstance != null) {
            return mCurrentRecord.mPageInstance.isInVisiblePipMode();
        }
        return false;
    }

    public void finishInvokeStateChange(boolean isFromOtherApp) {
        if (mCurrentRecord != null && mCurrentRecord.mPageInstance != null) {
            mCurrentRecord.mPageInstance.finishInvokeStateChange(isFromOtherApp);
        }
    }

    public void setAllowEnterPipMode(boolean set) {
        if (mCurrentRecord != null && mCurrentRecord.mPageInstance != null) {
            mCurrentRecord.mPageInstance.setAllowEnterPipMode(set);
        }
    }

    public AbstractBasePage getCurrentRecordPage() {
        if (mCurrentRecord != null) {
            return mCurrentRecord.mPageInstance;
        }
        return null;
    }

    /**
     * Holds one deferred showPage request (index, a detached record with class and arguments, and
     * the Transition), replayed by checkAndShowDelayPage.
     */
    public class DelayLoadPageInfo {
        private Integer mDelayLoadIndex;
        private TabPageRecord mDelayLoadRecord;
        private Transition mDelayLoadTransition;

        private DelayLoadPageInfo() {
        }

        public Integer getmDelayLoadIndex() {
            return mDelayLoadIndex;
        }

        public TabPageRecord getmDelayLoadRecord() {
            return mDelayLoadRecord;
        }

        public Transition getmDelayLoadTransition() {
            return mDelayLoadTransition;
        }

        public void setmDelayLoadIndex(Integer mDelayLoadIndex) {
            this.mDelayLoadIndex = mDelayLoadIndex;
        }

        public void setmDelayLoadRecord(TabPageRecord mDelayLoadRecord) {
            this.mDelayLoadRecord = mDelayLoadRecord;
        }

        public void setmDelayLoadTransition(Transition mDelayLoadTransition) {
            this.mDelayLoadTransition = mDelayLoadTransition;
        }
    }
}
