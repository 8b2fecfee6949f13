package com.valdevia.ajx3.views;

import android.content.Context;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.widget.AjxView;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's AJX view: loads a page with its start data, tells listeners when its context exists
 * and when it shows or hides, and passes the page's back request to its back handler.
 */
public class AmapAjxView extends AjxView {
    public Object data;
    public String tag;
    public int pageWidth;
    public int pageHeight;
    public final List<OnPageSwitchListener> pageSwitchListeners = new ArrayList<>();
    public AjxLifeCircleListener lifeCircleListener;
    public BackCallBack backCallBack;

    public AmapAjxView(Context context) {
        super(context);
    }

    /**
     * Loads the page at path with its start data; tag names the caller in logs.
     */
    public void load(String path, Object data, String tag) {
        this.data = data;
        this.tag = tag;
        load(path);
        if (lifeCircleListener != null && getAjxContext() != null) {
            lifeCircleListener.onAjxContextCreated(getAjxContext());
        }
    }

    /**
     * Loads the page sized to width x height pixels (0 keeps the layout's size); env and extra
     * are not used by this view.
     */
    public void load(String path, Object data, Object env, String tag, int width, int height, Object extra) {
        this.pageWidth = width;
        this.pageHeight = height;
        requestLayout();
        load(path, data, tag);
    }

    /** A page size given to load replaces the layout's in that direction. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(pageWidth != 0 ? MeasureSpec.makeMeasureSpec(pageWidth, MeasureSpec.EXACTLY) : widthMeasureSpec,
                pageHeight != 0 ? MeasureSpec.makeMeasureSpec(pageHeight, MeasureSpec.EXACTLY) : heightMeasureSpec);
    }

    public Object getData() {
        return data;
    }

    public void addOnPageSwitchListener(OnPageSwitchListener listener) {
        if (listener != null && !pageSwitchListeners.contains(listener)) {
            pageSwitchListeners.add(listener);
        }
    }

    public void removeOnPageSwitchListener(OnPageSwitchListener listener) {
        pageSwitchListeners.remove(listener);
    }

    public void setAjxLifeCircleListener(AjxLifeCircleListener listener) {
        this.lifeCircleListener = listener;
    }

    public void setBackCallBack(BackCallBack callBack) {
        this.backCallBack = callBack;
    }

    /**
     * The page asks to go back; returns whether a back handler took it.
     */
    public boolean back(Object ref, String data) {
        if (backCallBack == null) {
            return false;
        }
        backCallBack.onBack(ref, data);
        return true;
    }

    @Override
    public void pageShow(boolean resumed, Object args) {
        super.pageShow(resumed, args);
        for (OnPageSwitchListener listener : new ArrayList<>(pageSwitchListeners)) {
            listener.onPageSwitch(true);
        }
    }

    @Override
    public void pageHide(boolean covered) {
        super.pageHide(covered);
        for (OnPageSwitchListener listener : new ArrayList<>(pageSwitchListeners)) {
            listener.onPageSwitch(false);
        }
    }

    public void onDestroy() {
        destroy();
        pageSwitchListeners.clear();
        lifeCircleListener = null;
        backCallBack = null;
    }

    /** Gives the trace of the page the view shows. */
    public interface TraceProvider {
        String getTraceId();

        String getPageUrl();
    }

    public interface OnPageSwitchListener {
        void onPageSwitch(boolean isVisible);
    }

    public interface AjxLifeCircleListener {
        void onAjxContextCreated(IAjxContext context);

        void onJsResult(Object data, String jsonString);
    }

    public interface BackCallBack {
        void onBack(Object ref, String data);
    }
}
