package com.valdevia.ajx3;

import android.content.Context;
import android.text.TextUtils;

import com.valdevia.ajx3.views.AmapAjxView;
import com.valdevia.pages.fragmentcontainer.page.AbstractBasePage;
import com.valdevia.pages.fragmentcontainer.page.PageTheme;

import unnamed.DialogPageDelegate;
import unnamed.PagePresenter;
import unnamed.PageType2;
import unnamed.ValueStore;

/**
 * An AJX page shown as a dialog over the current page (transparent, the page below stays
 * visible). Its arguments are those of Ajx3Page; "blockBack" keeps back from closing it.
 */
public class Ajx3DialogPage extends AbstractBasePage<DialogPageDelegate> implements PageTheme.Transparent {
    public AmapAjxView ajxView;
    public String url;
    public Object jsData;
    public boolean backBlocked;
    public ValueStore lastResult;

    @Override
    public DialogPageDelegate createPresenter() {
        return new DialogPageDelegate(this);
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        ValueStore arguments = getArguments();
        if (arguments != null) {
            url = arguments.getString("url");
            jsData = arguments.getValue("jsData");
            backBlocked = "true".equals(arguments.getString("blockBack"));
        }
        ajxView = new AmapAjxView(context);
        setContentView(ajxView);
        if (!TextUtils.isEmpty(url)) {
            ajxView.load(url, jsData, getPageName());
        }
    }

    public void resume() {
        if (ajxView != null) {
            ajxView.pageShow(true, lastResult);
        }
    }

    public void pause() {
        if (ajxView != null) {
            ajxView.pageHide(false);
        }
    }

    public void release() {
        dismissAllViewLayers();
        if (ajxView != null) {
            ajxView.onDestroy();
            ajxView = null;
        }
    }

    /** The result of a page this dialog started; the script reads it when the dialog shows. */
    public void handlePageEvent(int requestCode, PagePresenter.DialogResult result, ValueStore data) {
        lastResult = data;
    }

    public boolean isBackBlocked() {
        return backBlocked;
    }

    public void setBackBlocked(boolean blocked) {
        this.backBlocked = blocked;
    }

    public AmapAjxView getAjxView() {
        return ajxView;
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
