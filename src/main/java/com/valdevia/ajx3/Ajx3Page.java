package com.valdevia.ajx3;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.autonavi.minimap.ajx3.Ajx3PageInterface;
import com.valdevia.ajx3.views.AmapAjxView;
import com.valdevia.lifecycle.component.ComponentAjxPage;

import java.util.UUID;

import unnamed.Ajx3PageController;
import unnamed.PageCallbacks;
import unnamed.PageType2;
import unnamed.ValueStore;

/**
 * A page whose content is an AJX page: its arguments give the page path ("url") and the start
 * data ("jsData"). The view is told when the page shows or hides, and back goes to the script
 * when the script intercepts it.
 */
public class Ajx3Page extends ComponentAjxPage implements Ajx3PageInterface {
    public AmapAjxView ajxView;
    public String url;
    public Object jsData;
    public boolean backIntercepted;
    public boolean created;
    public final String webUuid = UUID.randomUUID().toString();
    /** The last page result, kept for the script to read when it shows again. */
    public ValueStore lastResult;
    public int lastRequestCode = -1;

    @Override
    public Ajx3PageController createPresenter() {
        return new Ajx3PageController(this);
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        ValueStore arguments = getArguments();
        if (arguments != null) {
            url = arguments.getString("url");
            jsData = arguments.getValue("jsData");
        }
        ajxView = new AmapAjxView(context);
        setContentView(ajxView);
    }

    /** Loads the page into the view once the presenter has been created. */
    public void create() {
        if (created || ajxView == null) {
            return;
        }
        created = true;
        if (!TextUtils.isEmpty(url)) {
            ajxView.load(url, jsData, getPageName());
        }
        onPageInit();
    }

    public void start() {
    }

    @Override
    public void resume() {
        super.resume();
        if (ajxView != null) {
            ajxView.pageShow(true, lastResult);
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (ajxView != null) {
            ajxView.pageHide(false);
        }
    }

    public void stop() {
        if (ajxView != null && ajxView.isShowing()) {
            ajxView.pageHide(true);
        }
    }

    public void destroy() {
        dismissDialog();
        if (ajxView != null) {
            ajxView.onDestroy();
        }
        endTrace();
    }

    /** Another page covers this one. */
    public void dispatchCover() {
        if (ajxView != null) {
            ajxView.pageHide(true);
        }
    }

    /** This page is on top again. */
    public void dispatchAppear() {
        if (ajxView != null && !ajxView.isShowing()) {
            ajxView.pageShow(true, lastResult);
        }
    }

    /** Closes the layers open over the page. */
    public void dismissDialog() {
        dismissAllViewLayers();
    }

    /**
     * Whether back stays with the page: a layer took it, or the script intercepts back (it then
     * closes the page itself).
     */
    public boolean handleBackPress() {
        return handleBackPressed() || backIntercepted;
    }

    public void setBackIntercepted(boolean intercepted) {
        this.backIntercepted = intercepted;
    }

    public boolean isBackIntercepted() {
        return backIntercepted;
    }

    public void onDialogResult(int requestCode, PageCallbacks.DialogResult result, ValueStore data) {
        lastRequestCode = requestCode;
        lastResult = data;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public AmapAjxView getAjxView() {
        return ajxView;
    }

    @Override
    public String getAjx3Url() {
        return url;
    }

    public String getUrl() {
        return url;
    }

    public String getWebUuid() {
        return webUuid;
    }

    @Override
    public String getPageName() {
        return url;
    }

    @Override
    public PageType2 getPresenter() {
        return PageType2.AJX3_PAGE;
    }
}
