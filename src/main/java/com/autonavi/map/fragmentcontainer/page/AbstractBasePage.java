package com.autonavi.map.fragmentcontainer.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.services.support.MvpPageContext;
import com.amap.api.services.support.IPageContainerContext;
import com.autonavi.amap.page.IAlertDialog;
import com.autonavi.bundle.pageframework.ui.UI_MODE;
import com.autonavi.common.IPageContext;
import com.autonavi.common.Page;
import com.autonavi.common.PageBundle;
import com.autonavi.map.fragmentcontainer.IViewLayer;
import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.map.mvp.framework.IMvpActivityContext;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the app's own page stack: its content view, arguments, lifecycle state and presenter,
 * the view layers shown over it, and the way to other pages through the host's page stack.
 */
public abstract class AbstractBasePage<Presenter extends IPresenter> extends AbstractBasePluginPage<Presenter>
        implements IPageContext {

    /** Lifecycle states, in the order a page passes them. */
    public static final int STATE_NONE = 0;
    public static final int STATE_CREATING = 1;
    public static final int STATE_CREATED = 2;
    public static final int STATE_STARTING = 3;
    public static final int STATE_STARTED = 4;
    public static final int STATE_RESUMED = 5;
    public static final int STATE_PAUSING = 6;
    public static final int STATE_STOPPING = 7;
    public static final int STATE_STOPPED = 8;
    public static final int STATE_DESTROYED = 9;

    private int mState = STATE_NONE;
    private View mContentView;
    private PageBundle mArguments;
    private String mPageId;
    private AbstractBasePage mHostPage;
    private IMvpActivityContext mMvpActivityContext;
    private Page.ResultType mResultType = Page.ResultType.NONE;
    private PageBundle mResultData;
    private final List<IViewLayer> mViewLayers = new ArrayList<>();
    private boolean mAllowEnterPipMode;
    private boolean mInPipMode;
    private String mTheme;
    private UI_MODE mUiMode;

    /** Builds the page's views; called once when the page is created. */
    @Override
    public void onCreate(Context context) {
    }

    // ---- attaching and creating ----

    /** Attaches a page held by another page (a tab), in the host's activity and page stack. */
    public void attach(Context context, LayoutInflater inflater, AbstractBasePage hostPage, String pageId,
                       IPageContainerContext mvpActivityContext) {
        super.attach(context, inflater, null, mvpActivityContext);
        mHostPage = hostPage;
        mPageId = pageId;
        if (mvpActivityContext instanceof IMvpActivityContext) {
            mMvpActivityContext = (IMvpActivityContext) mvpActivityContext;
        }
    }

    /** Creates the page: its presenter, then its views, then tells the presenter. */
    public void performCreate(Context context) {
        mState = STATE_CREATING;
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        onCreate(context);
        mState = STATE_CREATED;
        if (mPresenter != null) {
            mPresenter.onPageCreated();
        }
    }

    public void setContentView(int layoutResId) {
        LayoutInflater inflater = getLayoutInflater();
        if (inflater == null && getContext() != null) {
            inflater = LayoutInflater.from(getContext());
        }
        if (inflater != null) {
            setContentView(inflater.inflate(layoutResId, new FrameLayout(getContext()), false));
        }
    }

    public void setContentView(View view) {
        mContentView = view;
    }

    @Override
    public View getContentView() {
        return mContentView;
    }

    /** The view of the page's content with the id, or null before the content is set. */
    public View findViewById(int id) {
        return mContentView == null ? null : mContentView.findViewById(id);
    }

    public void setArguments(PageBundle arguments) {
        mArguments = arguments;
    }

    public PageBundle getArguments() {
        return mArguments;
    }

    public String getPageId() {
        return mPageId != null ? mPageId : getClass().getName() + "@" + Integer.toHexString(hashCode());
    }

    public AbstractBasePage getHostPage() {
        return mHostPage;
    }

    public IMvpActivityContext getMvpContext() {
        IMvpActivityContext context = mMvpActivityContext != null ? mMvpActivityContext : getMvpActivityContext();
        return context != null ? context : AMapPageUtil.getMVPActivityContext();
    }

    public String getName() {
        return getClass().getName();
    }

    public String getPageIdentifier() {
        return getClass().getName();
    }

    /** The tracking position id of the page, "" if it has none. */
    public String getSpm() {
        return "";
    }

    public boolean isTransparent() {
        return this instanceof PageTheme.Transparent;
    }

    /** Sets the status bar back to what the page wants, after a page above changed it. */
    public void handleResetStatusBar() {
        Activity activity = getActivity();
        if (activity != null && activity.getWindow() != null && !isTransparent()) {
            activity.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public PageType getPageType() {
        return PageType.Native;
    }

    /** For a page that holds pages of its own, the top one; else null. */
    public AbstractBasePage getSubStackTopPage() {
        return null;
    }

    public Resources getResources() {
        Context context = getContext();
        return context == null ? null : context.getResources();
    }

    public String getString(int resId) {
        Resources res = getResources();
        return res == null ? null : res.getString(resId);
    }

    @Override
    public Activity getActivity() {
        Activity activity = super.getActivity();
        if (activity == null) {
            IMvpActivityContext context = getMvpContext();
            activity = context == null ? null : context.getActivity();
        }
        return activity;
    }

    // ---- lifecycle ----

    @Override
    public void onStart() {
        mState = STATE_STARTING;
        if (mPresenter != null) {
            mPresenter.onStart();
        }
        mState = STATE_STARTED;
    }

    @Override
    public void onResume() {
        mState = STATE_RESUMED;
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    @Override
    public void onPause() {
        mState = STATE_PAUSING;
        if (mPresenter != null) {
            mPresenter.onPause();
        }
    }

    @Override
    public void onStop() {
        mState = STATE_STOPPING;
        if (mPresenter != null) {
            mPresenter.onStop();
        }
        mState = STATE_STOPPED;
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mViewLayers.clear();
        mState = STATE_DESTROYED;
    }

    @Override
    public void onRemoveView() {
        View view = mContentView;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** The top view layer takes the back key first, then the presenter. */
    @Override
    public Page.ON_BACK_TYPE onBackPressed() {
        if (!mViewLayers.isEmpty()) {
            IViewLayer top = mViewLayers.get(mViewLayers.size() - 1);
            if (top.onBackPressed()) {
                return Page.ON_BACK_TYPE.TYPE_IGNORE;
            }
            dismissViewLayer(top);
            return Page.ON_BACK_TYPE.TYPE_IGNORE;
        }
        return mPresenter != null ? mPresenter.onBackPressed() : Page.ON_BACK_TYPE.TYPE_NORMAL;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        return mPresenter != null && mPresenter.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        for (IViewLayer layer : new ArrayList<>(mViewLayers)) {
            layer.onConfigurationChanged(configuration);
        }
        if (mPresenter != null) {
            mPresenter.onConfigurationChanged(configuration);
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        if (mPresenter != null) {
            mPresenter.onSizeChanged(width, height, oldWidth, oldHeight);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (mPresenter != null) {
            mPresenter.onWindowFocusChanged(hasFocus);
        }
    }

    public void onNewIntent(PageBundle intent) {
        setArguments(intent);
        if (mPresenter != null) {
            mPresenter.onNewIntent(intent);
        }
    }

    public void onResult(int requestCode, Page.ResultType resultType, PageBundle data) {
        if (mPresenter != null) {
            mPresenter.onResult(requestCode, resultType, data);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mPresenter != null) {
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onPageSwitch(Page.PageSwitchReason reason) {
    }

    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        mInPipMode = isInPictureInPictureMode;
        if (mPresenter != null) {
            mPresenter.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        }
    }

    public boolean isCreating() {
        return mState == STATE_CREATING;
    }

    public boolean isCreated() {
        return mState == STATE_CREATED;
    }

    public boolean isStarting() {
        return mState == STATE_STARTING;
    }

    public boolean isStarted() {
        return mState == STATE_STARTED;
    }

    public boolean isResumed() {
        return mState == STATE_RESUMED;
    }

    public boolean isPausing() {
        return mState == STATE_PAUSING;
    }

    public boolean isStopping() {
        return mState == STATE_STOPPING;
    }

    public boolean isStopped() {
        return mState == STATE_STOPPED;
    }

    @Override
    public boolean isAlive() {
        return mState != STATE_NONE && mState != STATE_DESTROYED;
    }

    // ---- results and navigation ----

    public void setResult(Page.ResultType resultType, PageBundle data) {
        mResultType = resultType;
        mResultData = data;
    }

    public Page.ResultType getResultType() {
        return mResultType;
    }

    public PageBundle getResultData() {
        return mResultData;
    }

    /** Closes this page: the host's page stack removes it, and the page below gets the result. */
    @Override
    public void finish() {
        Activity activity = getActivity();
        IMvpActivityContext context = getMvpContext();
        if (context == null && activity != null && mHostPage == null) {
            activity.finish();
        }
        onStop();
        onDestroy();
        if (context instanceof MvpPageContext) {
            ((MvpPageContext) context).removePage(this);
        }
    }

    @Override
    public void startPage(Class<?> pageClass, PageBundle bundle) {
        IMvpActivityContext context = getMvpContext();
        if (context != null) {
            context.startPage(pageClass, bundle);
        }
    }

    @Override
    public void startPage(String action, PageBundle bundle) {
        IMvpActivityContext context = getMvpContext();
        if (context != null) {
            context.startPage(action, bundle);
        }
    }

    @Override
    public void startPageForResult(Class<? extends IPageContext> pageClass, PageBundle bundle, int requestCode) {
        IMvpActivityContext context = getMvpContext();
        if (context != null) {
            context.startPageForResult(pageClass, bundle, requestCode);
        }
    }

    /** Shows an alert as a page over this one. */
    public void startAlertDialogPage(IAlertDialog.IAlertDialogBuilder builder) {
        IMvpActivityContext context = getMvpContext();
        if (context != null) {
            context.startAlertDialogPage(builder);
        }
    }

    @Override
    public void startScheme(Intent intent) {
        DoNotUseTool.startScheme(intent);
    }

    @Override
    public void startActivity(Intent intent) {
        IMvpActivityContext context = getMvpContext();
        if (context != null) {
            context.startActivity(intent);
        } else if (getActivity() != null) {
            getActivity().startActivity(intent);
        }
    }

    /** Starts an activity whose result comes back to the page through onActivityResult. */
    public void startActivityForResult(Intent intent, int requestCode) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** The page as the context that pages and schemes are started from. */
    public IPageContext getPageContext() {
        return this;
    }

    // ---- view layers ----

    /** Shows the layer over the page's content, above the layers already shown. */
    @Override
    public void showViewLayer(IViewLayer layer) {
        if (layer == null || mViewLayers.contains(layer)) {
            return;
        }
        View view = layer.getView();
        if (view != null && mContentView instanceof ViewGroup && view.getParent() == null) {
            ((ViewGroup) mContentView).addView(view);
        }
        mViewLayers.add(layer);
    }

    @Override
    public void dismissViewLayer(IViewLayer layer) {
        if (layer == null || !mViewLayers.remove(layer)) {
            return;
        }
        View view = layer.getView();
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public boolean isViewLayerShowing(IViewLayer layer) {
        return layer != null && mViewLayers.contains(layer);
    }

    // ---- orientation, picture in picture, theme ----

    public int getScreenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /** True if the page keeps its orientation whatever the device does. */
    public boolean forbidOrientation() {
        return false;
    }

    /** Applies the page's orientation to the activity, unless the page forbids it. */
    public void refreshScreenOrientation() {
        Activity activity = getActivity();
        if (activity != null && !forbidOrientation()) {
            activity.setRequestedOrientation(getScreenOrientation());
        }
    }

    public void refreshThemeAndMode(Configuration configuration) {
    }

    public void updateTheme(String themePath, UI_MODE uiMode) {
        mTheme = themePath;
        mUiMode = uiMode;
    }

    public String currentTheme() {
        return mTheme;
    }

    /** The UI mode while no theme has set one; a page that keeps to one mode overrides it. */
    public UI_MODE currentUiMode() {
        return mUiMode != null ? mUiMode : defaultUiMode();
    }

    /** The UI mode the page shows in by default: the app's (UNSPECIFIED) unless it overrides it. */
    public UI_MODE defaultUiMode() {
        return UI_MODE.UNSPECIFIED;
    }

    /** Called when a finish has been decided (true) or called off (false). */
    public void finishInvokeStateChange(boolean finish) {
    }

    public boolean isSupportPipMode() {
        return false;
    }

    public void setAllowEnterPipMode(boolean allowEnterPipMode) {
        mAllowEnterPipMode = allowEnterPipMode;
    }

    public boolean isAllowEnterPipMode() {
        return mAllowEnterPipMode;
    }

    public boolean enterPipMode() {
        if (!isSupportPipMode() || !mAllowEnterPipMode) {
            return false;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        }
        try {
            activity.enterPictureInPictureMode();
            return true;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public boolean exitPipMode() {
        if (!mInPipMode) {
            return false;
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.moveTaskToBack(false);
        }
        return true;
    }

    public boolean isInVisiblePipMode() {
        return mInPipMode;
    }
}
