package com.valdevia.pages.fragmentcontainer.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valdevia.global.AMapAppGlobal;

import java.util.ArrayList;
import java.util.List;

import unnamed.PageCallbacks;
import unnamed.PageHost;
import unnamed.PageLifecycle;
import unnamed.PageRegistry;
import unnamed.PageType2;
import unnamed.PageView;
import unnamed.ValueStore;
import unnamed.ViewBase;

/**
 * A page of the page stack. The stack entry that hosts it takes it through its life:
 * onPageAttach (presenter, layout and content view are made), onPageStart, onPageStop and
 * onPageDestroy. Subclasses build their view in onCreate, setupLayout or onAttach
 * (by setContentView or setLayoutRes) and give their presenter by createPresenter or
 * createDelegate. Layers (dialogs over the page) are added on top of the content view.
 */
public abstract class AbstractBasePage<T extends ViewBase> implements PageView {
    public T mPresenter;
    public Context mContext;
    public View mContentView;
    public int mLayoutRes;
    public FrameLayout mRootView;
    public ValueStore mArguments;
    public boolean mAlive;
    public boolean mStarted;
    /** The request code this page was started with by the page below, -1 for none. */
    public int mRequestCode = -1;
    public PageCallbacks.DialogResult mResultType = PageCallbacks.DialogResult.NONE;
    public ValueStore mResultData;
    public Object mPageValue;
    public final List<PageLifecycle> mViewLayers = new ArrayList<>();
    /** Set by the hosting stack entry: closes this page. */
    public Runnable mFinisher;

    /** The presenter of the page; by default the one createDelegate gives. */
    public T createPresenter() {
        return createDelegate();
    }

    public T createDelegate() {
        return null;
    }

    public T getPresenterInstance() {
        return mPresenter;
    }

    // ---- creation, in the order onPageAttach runs them ----

    public void onCreate(Context context) {
    }

    public void setupLayout(Context context) {
    }

    public void onAttach(Context context) {
    }

    /**
     * Creates the presenter and the content view. Called once by the host with its context.
     */
    public void onPageAttach(Context context) {
        mContext = context;
        mAlive = true;
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        onCreate(context);
        setupLayout(context);
        onAttach(context);
        if (mContentView == null && mLayoutRes != 0) {
            setContentView(mLayoutRes);
        }
    }

    public void onPageStart() {
        mStarted = true;
    }

    public void onPageStop() {
        mStarted = false;
    }

    public void onPageDestroy() {
        dismissAllViewLayers();
        mAlive = false;
        mStarted = false;
    }

    // ---- views ----

    public void setLayoutRes(int layoutRes) {
        mLayoutRes = layoutRes;
    }

    public void setContentView(int layoutRes) {
        mLayoutRes = layoutRes;
        setContentView(LayoutInflater.from(getContext()).inflate(layoutRes, getRootView(), false));
    }

    public void setContentView(View view) {
        ViewGroup root = getRootView();
        if (mContentView != null) {
            root.removeView(mContentView);
        }
        mContentView = view;
        if (view != null) {
            root.addView(view, 0);
        }
    }

    /** The page's own view: the content view with its layers above it. */
    public FrameLayout getRootView() {
        if (mRootView == null) {
            mRootView = new FrameLayout(getContext());
        }
        return mRootView;
    }

    @Override
    public View getContentView() {
        return mContentView;
    }

    public <V extends View> V findViewById(int id) {
        return mContentView == null ? null : (V) mContentView.findViewById(id);
    }

    public Resources getPageResources() {
        return getContext().getResources();
    }

    public String getString(int resId) {
        return getContext().getString(resId);
    }

    @Override
    public Context getContext() {
        return mContext != null ? mContext : AMapAppGlobal.getApplication();
    }

    @Override
    public Activity getActivity() {
        if (mContext instanceof Activity) {
            return (Activity) mContext;
        }
        return AMapAppGlobal.getTopActivity();
    }

    @Override
    public boolean isAlive() {
        return mAlive;
    }

    // ---- arguments and results ----

    @Override
    public ValueStore getArguments() {
        return mArguments;
    }

    @Override
    public void setArguments(ValueStore arguments) {
        mArguments = arguments;
    }

    public int getRequestCode() {
        return mRequestCode;
    }

    public void setRequestCode(int requestCode) {
        mRequestCode = requestCode;
    }

    /**
     * Sets the result that the page below gets when this page closes.
     */
    @Override
    public void showViewLayer(PageCallbacks.DialogResult result, ValueStore arguments) {
        mResultType = result == null ? PageCallbacks.DialogResult.NONE : result;
        mResultData = arguments;
    }

    /** Same as {@link #showViewLayer(PageCallbacks.DialogResult, ValueStore)}. */
    public void setResult(PageCallbacks.DialogResult result, ValueStore arguments) {
        showViewLayer(result, arguments);
    }

    public PageCallbacks.DialogResult getResultType() {
        return mResultType;
    }

    public ValueStore getResultData() {
        return mResultData;
    }

    /**
     * The result of a page this one started, with the code it was started with.
     */
    public void deliverPageResult(int requestCode, PageCallbacks.DialogResult result, ValueStore data) {
        onPageResult(requestCode, result, data);
    }

    public void onPageResult(int requestCode, PageCallbacks.DialogResult result, ValueStore data) {
    }

    /** A value the page exposes to scripts; null unless set. */
    public Object getPageValue() {
        return mPageValue;
    }

    public void setPageValue(Object value) {
        mPageValue = value;
    }

    // ---- navigation ----

    @Override
    public void finish() {
        if (mFinisher != null) {
            mFinisher.run();
        }
    }

    public void setFinisher(Runnable finisher) {
        mFinisher = finisher;
    }

    @Override
    public void startPageByClass(Class<?> clz, ValueStore args) {
        PageHost host = PageRegistry.getContainer();
        if (host != null) {
            host.startPageByClass(clz, args);
        }
    }

    @Override
    public void startPageByName(String name, ValueStore args) {
        PageHost host = PageRegistry.getContainer();
        if (host != null) {
            host.startPageByName(name, args);
        }
    }

    /**
     * Starts the page; its result comes back through deliverPageResult with requestCode, which
     * travels in the arguments under "_requestCode".
     */
    @Override
    public void startPageForResult(Class<? extends PageView> pageClass, ValueStore arguments, int requestCode) {
        ValueStore args = arguments != null ? arguments : new ValueStore();
        args.putInt("_requestCode", requestCode);
        startPageByClass(pageClass, args);
    }

    @Override
    public void startPageForResultByName(String pageName, ValueStore arguments, int requestCode) {
        ValueStore args = arguments != null ? arguments : new ValueStore();
        args.putInt("_requestCode", requestCode);
        startPageByName(pageName, args);
    }

    /** Starts an activity whose result comes back through handleActivityResult. */
    public void startIntentForResult(Intent intent, int requestCode) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    // ---- layers ----

    @Override
    public void addViewLayer(PageLifecycle layer) {
        if (layer == null || mViewLayers.contains(layer)) {
            return;
        }
        mViewLayers.add(layer);
        View view = layer.getView();
        if (view != null && view.getParent() == null) {
            getRootView().addView(view);
        }
        layer.onPageShow(true);
    }

    @Override
    public void removeViewLayer(PageLifecycle layer) {
        if (layer == null || !mViewLayers.remove(layer)) {
            return;
        }
        layer.onPageHide(false);
        View view = layer.getView();
        if (view != null) {
            getRootView().removeView(view);
        }
        layer.onDestroy();
    }

    @Override
    public void dismissAllViewLayers() {
        for (PageLifecycle layer : new ArrayList<>(mViewLayers)) {
            removeViewLayer(layer);
        }
    }

    // ---- events from the activity ----

    /** Back: the top layer first, then the page. Returns whether it was handled. */
    public boolean handleBackPressed() {
        for (int i = mViewLayers.size() - 1; i >= 0; i--) {
            if (mViewLayers.get(i).onBackPressed()) {
                return true;
            }
        }
        return false;
    }

    public void onBackPressed() {
        if (!handleBackPressed()) {
            finish();
        }
    }

    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void handleWindowFocusChanged(boolean hasFocus) {
    }

    public void onConfigurationChanged(Configuration configuration) {
        for (PageLifecycle layer : mViewLayers) {
            layer.onConfigurationChanged(configuration);
        }
    }

    // ---- what the page reports ----

    /** The name the page is known by in traces and routes; the class name by default. */
    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public PageType2 getPresenter() {
        return PageType2.UNKNOWN_PAGE;
    }

    @Override
    public String getTraceId() {
        return "";
    }
}
