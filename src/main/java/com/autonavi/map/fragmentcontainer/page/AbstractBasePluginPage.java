/*
 * Lets a page take its context and inflater from a plugin. The base attach first stores the host
 * context and inflater. Then the plugin service is asked for a context keyed by this class's
 * loader. When one exists, that context and an inflater from it replace the host ones. getContext
 * then prefers the plugin context, while getActivity checks only the host context.
 */
package com.autonavi.map.fragmentcontainer.page;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;

import com.amap.api.services.support.IPageContainerContext;
import com.amap.api.services.a.PageFrameworkLog;
import com.amap.api.services.support.PageStartArgs;
import com.amap.bundle.pluginframework.api.IPluginService;
import com.autonavi.wing.BundleServiceManagerWrapper;

/**
 * Support to load page and its resource from A plugin service.
 */
public abstract class AbstractBasePluginPage<Presenter extends IPresenter> extends BasePage<Presenter> {
    private Context mPluginContext;

    private void setupPluginEnv() {
        // create plugin context if need
        IPluginService pluginService = BundleServiceManagerWrapper.getInstance()
                .getBundleService(IPluginService.class);
        Context pluginContext = pluginService.getPluginContext(getClass().getClassLoader());
        // With no plugin context, the host context and inflater set by attach stay in place.
        if (pluginContext == null) {
            return;
        }

        PageFrameworkLog.pluginPageInfo("is Plugin Page: " + this);

        this.mPluginContext = pluginContext;
        mLayoutInflater = (LayoutInflater) pluginContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void attach(Context context, LayoutInflater inflater, PageStartArgs pageArguments, IPageContainerContext pageContext) {
        super.attach(context, inflater, pageArguments, pageContext);
        // This must run after super.attach, which sets mLayoutInflater; otherwise the host
        // inflater would overwrite the plugin one.
        setupPluginEnv();
    }

    /**
     * Returns the host context when it is an Activity, otherwise null.
     */
    @Override
    public Activity getActivity() {
        // Calls super.getContext because this class's getContext override would return the plugin
        // context.
        Context hostContext = super.getContext();
        if (hostContext instanceof Activity) {
            return (Activity) hostContext;
        }
        if (getMvpActivityContext() == null) {
            return null;
        }
        return null;
    }

    @Override
    public Context getContext() {
        return mPluginContext == null ? super.getContext() : mPluginContext;
    }
}
