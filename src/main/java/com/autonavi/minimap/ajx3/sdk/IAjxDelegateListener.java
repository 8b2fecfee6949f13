package com.autonavi.minimap.ajx3.sdk;

import android.view.View;

import com.autonavi.minimap.ajx3.bean.TimeLineData;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.loader.AjxLoadExecutor;
import com.autonavi.minimap.ajx3.loader.action.AjxHttpLoadAction;
import com.autonavi.minimap.ajx3.loader.picasso.Cache;
import com.autonavi.minimap.ajx3.loader.picasso.Downloader;
import com.autonavi.minimap.ajx3.loader.picasso.RequestHandler;

import org.json.JSONObject;

import java.util.List;

import unnamed.SpWrapperFactory;

/**
 * What the app tells and supplies to the AJX runtime: module lookup, config, loaders, and the
 * events of the runtime's life.
 */
public interface IAjxDelegateListener {
    /** The class name of the module registered under tag, or null. */
    String getModuleClassName(String tag);

    boolean hasModuleRegistered(String tag, Class cls);

    void fullEventDispatch(IAjxContext context, String event);

    String getCloudConfig(String key);

    void actionLogV2(String ajxName, String ajxCallId, JSONObject logData);

    void onAjxFileReadFailed(String filename, String message);

    void onAjxFileOpenFailed(int errorCode, String message);

    void onEngineInitialized(int code);

    void onRelease(TimeLineData data);

    void onAddAjx3ViewLayer(String filePath, String viewId, Object data, long engineId);

    void onRemoveAjx3ViewLayer(String id);

    void onJsPrint(String level, String tag, String msg);

    void onRuntimeException(IAjxContext context, int type, String name, String stack);

    void onJsServiceOpenPage(int id, String pageId, String pageTitle, Object param, String sourceType,
                             String sourceId, String traceId, String sessionId, long engineId);

    void onAjxContextCreate(IAjxContext context);

    void trackViewOnClick(View view);

    void trackScrollStopMoving(View scrollView);

    SpWrapperFactory getSpWrapperFactory();

    AjxHttpLoadAction getAjxHttpLoadAction();

    Downloader getPicassoImageDownloader();

    Cache getAjxImageCache();

    AjxLoadExecutor getAjxImageLoadExecutor();

    List<RequestHandler> getRequestHandlers();

    void modulesCall(IAjxContext context, String tag, int method, String objName, String fName, Object... args);

    String getTraceIdSeed();

    String getPreLoadJs();
}
