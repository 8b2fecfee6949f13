package com.autonavi.map.fragmentcontainer.page;

import android.content.Context;
import android.view.LayoutInflater;

import com.amap.api.services.support.IPageContainerContext;
import com.amap.api.services.support.PageContextBase;
import com.amap.api.services.support.PageStartArgs;
import com.autonavi.common.Page;

/**
 * Abstract base for pages; holds the page's context, layout inflater and presenter.
 *
 * @param <Presenter> the presenter type of the page
 */
public abstract class BasePage<Presenter extends IPresenter> extends PageContextBase implements IPage, Page {
    private Context mContext;
    public LayoutInflater mLayoutInflater;
    public Presenter mPresenter;

    public abstract Presenter createPresenter();

    // the inflater may be replaced afterwards, e.g. by plugin pages
    public void attach(Context context, LayoutInflater inflater, PageStartArgs pageArguments, IPageContainerContext pageContext) {
        // Arguments and page context go first. Context and inflater stay null until this method
        // runs.
        attach(pageArguments, pageContext);
        this.mContext = context;
        this.mLayoutInflater = inflater;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    /**
     * Returns whichever inflater was set last, which is the plugin one for plugin pages.
     */
    public LayoutInflater getLayoutInflater() {
        return mLayoutInflater;
    }
}
