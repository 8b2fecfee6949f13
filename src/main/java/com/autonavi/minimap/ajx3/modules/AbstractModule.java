package com.autonavi.minimap.ajx3.modules;

import android.content.Context;

import com.autonavi.minimap.ajx3.context.IAjxContext;

/**
 * Base of the native modules that JS calls: each is made for one context and destroyed with it.
 */
public abstract class AbstractModule {
    private final IAjxContext mContext;

    public AbstractModule(IAjxContext context) {
        mContext = context;
    }

    public IAjxContext getContext() {
        return mContext;
    }

    public Context getNativeContext() {
        return mContext == null ? null : mContext.getNativeContext();
    }

    /** Called when the context goes away; modules release what they hold here. */
    public void onModuleDestroy() {
    }
}
