/*
 * Sends custom overlay scenes and raw XML as command strings to the CynetiaNavi of an engine id,
 * and tracks each scene's draw status. Public add, clear and update methods check the scene on the
 * caller's thread, then schedule the real work on ThreadPoolExecutorUtil's overlay executor. Until
 * setSCTXNaviViewInitFinish runs, adds are queued with their engine id and replayed afterwards,
 * while clears, updates and XML draws are dropped. Every command uses the same command code, and a
 * clear sends a JSON with the bizType and an empty line_guide_template_datas list.
 */
package com.cynetia.solution.overlay;

import android.text.TextUtils;
import android.util.Pair;

import com.amap.api.services.support.TaxiSlog;
import com.amap.api.services.support.BusinessLog;
import com.amap.api.services.support.PathUrlResolver;
import com.cynetia.jni.alc.ALCLogLevel;
import com.cynetia.navisdk.utils.ThreadPoolExecutorUtil;
import com.cynetia.solution.map.CynetiaMapManager;
import com.cynetia.solution.navi.CynetiaNavi;
import com.cynetia.solution.navi.CynetiaNaviManager;
import com.cynetia.solution.overlay.correlation.CustomOverlayBizTypeUtils;
import com.cynetia.solution.overlay.test.CustomOverlayTester;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;

/**
 * 自定义Overlay管理类。
 */
public class CustomOverlayManager {
    /**
     * Command code passed with every overlay payload to sendCommand.
     */
    private static final int COMMAND_TYPE_OVERLAY = 130004;
    /**
     * Operation kinds reported to resultCustomOverlayListener.
     */
    private static final int TYPE_ADD = 1;
    private static final int TYPE_REMOVE = 2;
    private static final int TYPE_UPDATE = 3;

    /**
     * Set only in flushPendingOverlays and never reset; every worker checks it first.
     */
    private final AtomicBoolean mIsInit = new AtomicBoolean(false);
    /**
     * Adds made before init, each paired with the engine id it targets; drained by
     * flushPendingOverlays.
     */
    private final List<Pair<CustomOverlayScene, Integer>> mCustomOverlayList =
            new CopyOnWriteArrayList<>();

    private CustomOverlayManager() {
    }

    /**
     * Returns true, after logging a warning, when the scene is null or has no overlays, so callers
     * stop before anything is scheduled.
     */
    private boolean checkOverlayInvalid(CustomOverlayScene customOverlayScene, int type) {
        if (customOverlayScene == null || customOverlayScene.getCustomOverlayList().isEmpty()) {
            resultCustomOverlayListener(customOverlayScene, type, false, "mSCTXNaviView|customOverlay null");
            logCustomOverlay(false, "CustomOverlay-" + type, "|customOverlay null:" + (customOverlayScene == null));
            return true;
        }
        return false;
    }

    public static CustomOverlayManager getInstance() {
        return CustomOverlayManager.InstanceHolder.INSTANCE;
    }

    private void logCustomOverlay(boolean success, String content, String desc) {
        if (success) {
            BusinessLog.info("sctxOverlay", content, desc);
        } else {
            BusinessLog.warn("sctxOverlay", content + "-Error", desc);
        }
    }

    /**
     * For bizType 7 the result is {"bizType": 7, "line_guide_template_datas": []} spread over four
     * lines; a null bizType prints as null.
     */
    private String getClearBizTypeJson(Integer bizType) {
        return "{\n"
                + "    \"bizType\": " + bizType + ",\n"
                + "    \"line_guide_template_datas\": []\n"
                + "}";
    }

    /**
     * Sends a clear command for each bizType recorded for groupId, then forgets the list. If the
     * navi for mainEngineId is missing, the method returns before clearBizTypeList, so the
     * recorded bizTypes stay.
     */
    private void clearAllBizTypeOverlays(int groupId, int mainEngineId) {
        CopyOnWriteArrayList<Integer> bizTypeList =
                CustomOverlayBizTypeUtils.getBizTypeList(groupId);
        if (bizTypeList == null) {
            return;
        }

        for (Integer bizType : bizTypeList) {
            String overlayData = getClearBizTypeJson(bizType);
            CynetiaNavi sNavi = CynetiaNaviManager.getInstance().getCynetiaNavi(mainEngineId);
            if (sNavi == null) {
                logCustomOverlay(false, "clearAllOverlayData", "cynetiaNavi is null");
                return;
            }
            sNavi.sendCommand(COMMAND_TYPE_OVERLAY, overlayData);
            CustomOverlayTester.saveLog("clearAll", overlayData);
        }

        CustomOverlayBizTypeUtils.clearBizTypeList(groupId);
    }

    /**
     * 清除所有自定义Overlay。
     */
    public void clearAllOverlayData(int mainEngineId, int groupId) {
        // Runs on the overlay executor, so the clear happens after this call returns.
        ThreadPoolExecutorUtil.getInstance().executeOverlay(
                () -> clearAllBizTypeOverlays(groupId, mainEngineId));
    }

    /**
     * 销毁自定义Overlay。
     */
    public void destroy() {
        // Only the recorded bizType lists are cleared; mIsInit and the queued adds stay as they
        // are.
        CustomOverlayBizTypeUtils.clearAllBizTypeList();
    }

    public void drawCustomOverlay(int mainEngineId, final String xmlStr) {
        ThreadPoolExecutorUtil.getInstance().executeOverlay(
                () -> sendOverlayXml(xmlStr, mainEngineId));
    }

    /**
     * Sends raw overlay XML after resolving its path references. Before init, or with empty XML,
     * or with no navi for mainEngineId, it logs a warning and sends nothing. Calls made before
     * init are not queued.
     */
    public final void sendOverlayXml(String xmlStr, int mainEngineId) {
        if (!mIsInit.get()) {
            TaxiSlog.business(ALCLogLevel.LOG_WARN, "sctxOverlay", "drawCustomOverlay", "error",
                    "mSCTXNaviView is null");
            return;
        }

        if (!TextUtils.isEmpty(xmlStr)) {
            PathUrlResolver pathResolver = PathUrlResolver.Holder.INSTANCE;
            // Replace every "path://" reference in the xml with its resolved form
            if (!TextUtils.isEmpty(xmlStr) && xmlStr.contains("path://")) {
                // All matches are collected before any replacement, so the matcher runs over the
                // unchanged string. String.replace then swaps every occurrence of each match, and
                // a repeated match finds nothing left on its second pass.
                ArrayList<String> paths = new ArrayList<>();
                Matcher matcher = pathResolver.pattern.matcher(xmlStr);
                while (matcher.find()) {
                    paths.add(matcher.group(0));
                }
                for (String path : paths) {
                    xmlStr = xmlStr.replace(path, PathUrlResolver.resolve(path));
                }
            }
            BusinessLog.info("sctxOverlay", "drawCustomOverlay", xmlStr);

            CynetiaNavi sNavi = CynetiaNaviManager.getInstance().getCynetiaNavi(mainEngineId);
            if (sNavi == null) {
                TaxiSlog.business(ALCLogLevel.LOG_WARN, "sctxOverlay", "drawCustomOverlay",
                        "error", "cynetiaNavi is null");
                return;
            }
            sNavi.sendCommand(COMMAND_TYPE_OVERLAY, xmlStr);
        } else {
            TaxiSlog.business(ALCLogLevel.LOG_WARN, "sctxOverlay", "drawCustomOverlay", "error",
                    "xmlStr is null");
        }
    }

    /**
     * Marks init first so the adds replayed below reach drawOverlayScene with mIsInit true and are
     * drawn instead of being queued again.
     */
    private void flushPendingOverlays() {
        mIsInit.set(true);
        for (Pair<CustomOverlayScene, Integer> pair : mCustomOverlayList) {
            CustomOverlayScene scene = pair.first;
            int eventId = pair.second;
            // This goes through the public overload with the event id given at queue time.
            addCustomOverlay(eventId, scene, scene.getOverlayFrom());
        }
        mCustomOverlayList.clear();
    }

    /**
     * 通知CustomOverlayManager，CynetiaNaviView初始化完毕。
     * 初始化完毕后才能进行任何的Overlay操作。
     */
    public void setSCTXNaviViewInitFinish() {
        BusinessLog.info("sctxOverlay", "setSCTXNaviViewInitFinish", "");
        ThreadPoolExecutorUtil.getInstance().executeOverlay(CustomOverlayManager.this::flushPendingOverlays);
    }

    /**
     * Uses the main map engine id as the target engine id.
     */
    public void addCustomOverlay(CustomOverlayScene customOverlayScene, int from) {
        addCustomOverlay(CynetiaMapManager.getInstance().getMainMapEngineId(), customOverlayScene, from);
    }

    /**
     * Runs on the overlay executor. Before init the scene is queued with its engine id. After init
     * a scene whose status is not 0 is rejected; otherwise status 1 marks it in progress before
     * the command is sent.
     */
    private void drawOverlayScene(CustomOverlayScene customOverlayScene, int from, int eventId) {
        if (!mIsInit.get()) {
            customOverlayScene.setOverlayFrom(from);
            mCustomOverlayList.add(new Pair<>(customOverlayScene, eventId));
            return;
        }
        if (customOverlayScene.getStatus() != 0) {
            resultCustomOverlayListener(customOverlayScene, TYPE_ADD, false,
                    "overlay has been draw");
            return;
        }
        customOverlayScene.setOverlayFrom(from);
        customOverlayScene.setStatus(1);

        addCustomOverlay(eventId, customOverlayScene, false);
    }

    /**
     * Validates on the caller's thread and defers the draw to the overlay executor.
     */
    public void addCustomOverlay(int eventId, CustomOverlayScene customOverlayScene, int from) {
        if (checkOverlayInvalid(customOverlayScene, TYPE_ADD)) {
            return;
        }

        ThreadPoolExecutorUtil.getInstance().executeOverlay(() -> drawOverlayScene(customOverlayScene,
                from, eventId));
    }

    /**
     * Clears only after init and only for a scene whose status is not 0; otherwise the request is
     * dropped.
     */
    private void clearDrawnOverlay(CustomOverlayScene scene, int mainEngineId) {
        if (!mIsInit.get()) {
            return;
        }
        if (scene.getStatus() == 0) {
            return;
        }
        clearCustomOverlay(mainEngineId, scene, false);
    }

    public void clearCustomOverlay(CustomOverlayScene customOverlayScene) {
        clearCustomOverlay(CynetiaMapManager.getInstance().getMainMapEngineId(), customOverlayScene);
    }

    public void clearCustomOverlay(int eventId, CustomOverlayScene customOverlayScene) {
        if (checkOverlayInvalid(customOverlayScene, TYPE_REMOVE)) {
            return;
        }
        ThreadPoolExecutorUtil.getInstance().executeOverlay(() -> clearDrawnOverlay(customOverlayScene, eventId));
    }

    public void updateCustomOverlay(CustomOverlayScene customOverlayScene) {
        updateCustomOverlay(CynetiaMapManager.getInstance().getMainMapEngineId(), customOverlayScene);
    }

    /**
     * Clears and redraws the scene, with the redraw reported as an update. Before init nothing
     * happens, and if the clear finds no navi the redraw is skipped. The scene's status is not
     * checked, so a scene with status 0 is drawn here.
     */
    private void replaceCustomOverlay(int mainEngineId, CustomOverlayScene customOverlayScene) {
        if (!mIsInit.get()) {
            return;
        }
        boolean success = clearCustomOverlay(mainEngineId, customOverlayScene, true);
        if (!success) {
            return;
        }
        addCustomOverlay(mainEngineId, customOverlayScene, true);
    }

    public void updateCustomOverlay(int eventId, CustomOverlayScene customOverlayScene) {
        if (checkOverlayInvalid(customOverlayScene, TYPE_UPDATE)) {
            return;
        }

        ThreadPoolExecutorUtil.getInstance().executeOverlay(() -> replaceCustomOverlay(eventId,
                customOverlayScene));
    }

    /**
     * Creates the overlay id, then sends the scene's overlay data to the navi for eventId. On
     * success the result is reported as TYPE_UPDATE or TYPE_ADD, depending on isUpdate.
     */
    private void addCustomOverlay(int eventId, CustomOverlayScene customOverlayScene, boolean isUpdate) {
        customOverlayScene.createOverlayId();
        String overlayData = customOverlayScene.getOverlayData();
        if (!TextUtils.isEmpty(overlayData)) {
            CynetiaNavi sNavi = CynetiaNaviManager.getInstance().getCynetiaNavi(eventId);
            if (sNavi == null) {
                resultCustomOverlayListener(customOverlayScene, isUpdate ? TYPE_UPDATE : TYPE_ADD,
                        false, "cynetiaNavi is null");
                customOverlayScene.setStatus(0);
                return;
            }
            sNavi.sendCommand(COMMAND_TYPE_OVERLAY, overlayData);
            resultCustomOverlayListener(customOverlayScene, isUpdate ? TYPE_UPDATE : TYPE_ADD,
                    true, "");

            logCustomOverlay(true, "addCustomOverlay", overlayData);

            // Status becomes 2 only after the command is sent; when overlayData is empty or the
            // navi is missing the status returns to 0.
            customOverlayScene.setStatus(2);
            CustomOverlayTester.saveLog("add", overlayData);
        } else {
            customOverlayScene.setStatus(0);
        }
    }

    /**
     * Sends the clear JSON, using the scene id as bizType, and removes that bizType for the
     * scene's source. Returns false only when no navi exists, leaving the status unchanged;
     * otherwise the status is reset to 0. During an update the removal success is not reported, so
     * the following add reports for the pair.
     */
    private boolean clearCustomOverlay(
            int eventId, CustomOverlayScene customOverlayScene, boolean isUpdate) {
        String overlayData = getClearBizTypeJson(customOverlayScene.getSceneId());
        if (!TextUtils.isEmpty(overlayData)) {
            CynetiaNavi sNavi = CynetiaNaviManager.getInstance().getCynetiaNavi(eventId);
            if (sNavi == null) {
                resultCustomOverlayListener(customOverlayScene, TYPE_REMOVE,
                        false, "cynetiaNavi is null");
                return false;
            }
            sNavi.sendCommand(COMMAND_TYPE_OVERLAY, overlayData);
            CustomOverlayBizTypeUtils.removeBizType(
                    customOverlayScene.getSceneId(), customOverlayScene.getOverlayFrom());
            logCustomOverlay(true, "clearCustomOverlay", overlayData);

            if (!isUpdate) {
                resultCustomOverlayListener(customOverlayScene, TYPE_REMOVE,
                        true, "");
            }
            CustomOverlayTester.saveLog("clear", overlayData);
        }
        customOverlayScene.setStatus(0);
        return true;
    }

    private void resultCustomOverlayListener(
            CustomOverlayScene customOverlayScene, int type, boolean isSuccess, String desc) {
    }

    /**
     * Holder whose field is created on first access, giving one shared manager.
     */
    public static final class InstanceHolder {
        public static final CustomOverlayManager INSTANCE = new CustomOverlayManager();
    }
}
