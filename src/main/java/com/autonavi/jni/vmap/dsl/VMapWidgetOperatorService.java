/*
 * Reads and edits the widget section of a map style through the native DSL layer, using the engine
 * ID looked up for an activity hash. Queries are run on the main thread. From the main thread they
 * call native code directly; from any other thread they post the call to the front of the main
 * queue and block on a one-count latch until the result is written. Edits build a JSON patch with
 * the protocol manager and pass it to updateDsl only when a non-empty patch results. A negative
 * engine ID, an empty style ID or an empty patch returns early without reaching native code.
 */
package com.autonavi.jni.vmap.dsl;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.concurrent.CountDownLatch;

public class VMapWidgetOperatorService implements IVMapWidgetOperator {
    /**
     * JSON builder used by all four edit methods; it holds no state between calls.
     */
    private final VMapWidgetProtocolManager mWidgetManager = new VMapWidgetProtocolManager();

    @Override
    public String getMapWidgetByType(final int activityHashCode, final String styleId, final String widgetType) {
        // This query does not check the engine ID first. It only rejects an empty style or widget
        // type, returning an empty string.
        if (TextUtils.isEmpty(styleId) || TextUtils.isEmpty(widgetType)) {
            return "";
        }
        // A one-element array lets the anonymous Runnable hand its result back to the waiting
        // thread.
        final String[] result = new String[1];
        if(Looper.myLooper() == Looper.getMainLooper()){
            return VMapDslManager.getInstance().nativeGetMapWidget(VMapJniInit.getMainEngineID(activityHashCode), styleId, widgetType);
        }else{
            final CountDownLatch latch = new CountDownLatch(1);
            // postAtFrontOfQueue runs the query ahead of any main-thread messages already queued,
            // which shortens the blocked caller's wait. countDown followed by await makes the
            // written result visible to this thread.
            new Handler(Looper.getMainLooper()).postAtFrontOfQueue(new Runnable() {
                @Override
                public void run() {
                    result[0] = VMapDslManager.getInstance().nativeGetMapWidget(VMapJniInit.getMainEngineID(activityHashCode), styleId, widgetType);
                    latch.countDown();
                }
            });
            try {
                // Waits with no timeout until the Runnable has run on the main thread.
                latch.await();
                return result[0];
            } catch (InterruptedException e) {
                // On interruption the stack trace is printed and an empty string is returned
                // instead of the unfilled result.
                e.printStackTrace();
            }
            return "";
        }
    }

    @Override
    public String getMapWidgetContainer(final int activityHashCode, final String styleId) {
        if (VMapJniInit.getMainEngineID(activityHashCode) < 0 || TextUtils.isEmpty(styleId)) {
            return "";
        }
        final String[] result = new String[1];
        if(Looper.myLooper() == Looper.getMainLooper()){
            return VMapDslManager.getInstance().nativeGetMapWidgetContainer(VMapJniInit.getMainEngineID(activityHashCode), styleId);
        }else{
            final CountDownLatch latch = new CountDownLatch(1);
            new Handler(Looper.getMainLooper()).postAtFrontOfQueue(new Runnable() {
                @Override
                public void run() {
                    result[0] = VMapDslManager.getInstance().nativeGetMapWidgetContainer(VMapJniInit.getMainEngineID(activityHashCode), styleId);
                    latch.countDown();
                }
            });
            try {
                latch.await();
                return result[0];
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return "";
        }
    }

    @Override
    public boolean hasMapWidget(final int activityHashCode, final String styleId, final String widgetType) {
        if (VMapJniInit.getMainEngineID(activityHashCode) < 0 || TextUtils.isEmpty(styleId)) {
            return false;
        }
        // Starts as false, which is also what an interrupted wait returns.
        final boolean[] isHasMapWidget = {false};
        if(Looper.myLooper() == Looper.getMainLooper()){
            return VMapDslManager.getInstance().nativeHasMapWidget(VMapJniInit.getMainEngineID(activityHashCode), styleId, widgetType);
        }else{
            final CountDownLatch latch = new CountDownLatch(1);
            new Handler(Looper.getMainLooper()).postAtFrontOfQueue(new Runnable() {
                @Override
                public void run() {
                    isHasMapWidget[0] = VMapDslManager.getInstance().nativeHasMapWidget(VMapJniInit.getMainEngineID(activityHashCode), styleId, widgetType);
                    latch.countDown();
                }
            });
            try {
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return isHasMapWidget[0];
        }
    }

    @Override
    public void removeMapWidget(MapSceneObjDef.BundleToken bundleToken, int activityHashCode, String styleId, String... widgets) {
        if (VMapJniInit.getMainEngineID(activityHashCode) < 0) {
            return;
        }
        if (TextUtils.isEmpty(styleId)) {
            return;
        }
        // Each widget JSON gets nActionForDSL set to "remove". A null or empty result means no
        // widget parsed, so no update is sent.
        String removeWidgetsStr = mWidgetManager.handleRemoveWidgets(widgets);
        if (TextUtils.isEmpty(removeWidgetsStr)) {
            return;
        }
        VMapDslManager.getInstance().updateDsl(bundleToken, VMapJniInit.getMainEngineID(activityHashCode), styleId, removeWidgetsStr);
    }

    @Override
    public void removeMapWidgetByType(MapSceneObjDef.BundleToken bundleToken, int activityHashCode, String styleId, String... widgetType) {
        if (VMapJniInit.getMainEngineID(activityHashCode) < 0) {
            return;
        }
        if (TextUtils.isEmpty(styleId) || widgetType == null || widgetType.length == 0) {
            return;
        }
        // Each type is turned into {"widgetType": type} before it gets the remove tag, so the
        // removal matches by type alone.
        String removeWidgetsStr = mWidgetManager.handleRemoveWidgetByType(widgetType);
        if (TextUtils.isEmpty(removeWidgetsStr)) {
            return;
        }
        VMapDslManager.getInstance().updateDsl(bundleToken, VMapJniInit.getMainEngineID(activityHashCode), styleId, removeWidgetsStr);
    }

    @Override
    public void updateMapWidget(MapSceneObjDef.BundleToken bundleToken, int activityHashCode, String styleId, String... widgets) {
        if (VMapJniInit.getMainEngineID(activityHashCode) < 0) {
            return;
        }
        if (TextUtils.isEmpty(styleId)) {
            return;
        }
        // Update patches carry no action field; each widget object goes into mapWidget.widgets as
        // given.
        String updateWidgetStr = mWidgetManager.handleUpdateWidgets(widgets);
        if (TextUtils.isEmpty(updateWidgetStr)) {
            return;
        }
        VMapDslManager.getInstance().updateDsl(bundleToken, VMapJniInit.getMainEngineID(activityHashCode), styleId, updateWidgetStr);
    }

    @Override
    public void updateMapWidgetContainer(MapSceneObjDef.BundleToken bundleToken, int activityHashCode, String styleId, String container) {
        // This edit has no engine ID check; only an empty style ID stops it.
        if (TextUtils.isEmpty(styleId)) {
            return;
        }
        // An unparsable container still yields "{}" from the protocol manager. That is not empty,
        // so updateDsl is then called with an empty object.
        String updateWidgetContainerStr = mWidgetManager.handleUpdateWidgetContainer(container);
        if (TextUtils.isEmpty(updateWidgetContainerStr)) {
            return;
        }
        VMapDslManager.getInstance().updateDsl(bundleToken, VMapJniInit.getMainEngineID(activityHashCode), styleId, updateWidgetContainerStr);
    }
}
