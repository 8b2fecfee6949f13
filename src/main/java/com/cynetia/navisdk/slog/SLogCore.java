/*
 * Builds JSON log entries for route-calculation and navigation events and writes them to two log
 * sinks, with a watchdog that warns when an expected follow-up event does not arrive in time.
 * Public calls such as calculateLog, calculateCommandLog, calculateNaviEventLog and reset hand
 * their work to the core-log executor of ThreadPoolExecutorUtil, while timeout reports run on a
 * dedicated HandlerThread; both read the same singleton fields. calculateCommandLog records the
 * request id, command and statistics type. logCalculateEvent arms or cancels the timer per tag.
 * logNaviEvent reports the final success or failure, consumes the pending source and scene, then
 * clears the id and command.
 */
package com.cynetia.navisdk.slog;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.amap.api.services.support.TaxiSlog;
import com.amap.api.services.support.ManifestApiKey;
import com.cynetia.jni.alc.ALCLogLevel;
import com.cynetia.jni.alc.ALCManager;
import com.cynetia.log.SPerfLog;
import com.cynetia.navisdk.slog.constants.SLogCoreConstants;
import com.cynetia.navisdk.utils.AdapterEnv;
import com.cynetia.navisdk.utils.ThreadPoolExecutorUtil;

import java.util.Arrays;
import java.util.Objects;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SLogCore {

    /**
     * What code for the only kind of message this class sends; removing it cancels the pending
     * timeout.
     */
    private static final int TIMEOUT_MSG = 1001;
    /**
     * Delay in milliseconds before an armed timeout fires, 60 000 ms, and also the value reported
     * in the timeout entry.
     */
    private int mTimeout = 60 * 1000;
    private boolean isReportTimeoutLog = true;
    private final Handler mSlogHandler;
    /**
     * Trigger source saved by the initGuide and calculate tags; logNaviEvent adds it once and then
     * sets it to null, and the timeout report reads it.
     */
    private String calculateFrom;

    private NetInfoListener mNetInfoListener;
    /**
     * Request id of the latest route command, logged as sdkTraceId; 0 means none, and then result
     * and timeout entries leave it out.
     */
    private int mCalculateId = 0;
    private String orderId = null;
    private String orderState = null;
    private String bizSource = null;

    /**
     * JSON text passed as common parameters to each log write; it stays null until
     * updateCommonParams builds it.
     */
    private String mCommonParams = null;

    /**
     * Scene from setScene; it is copied into command entries and consumed (set to null) by
     * logNaviEvent.
     */
    private String mScene = null;

    /**
     * Calculation scene: 4 selects the walk tag names and the walk statistics codes, and 2 is the
     * initial value used for the default branch.
     */
    private int mCalScene = 2;
    /**
     * Last command code passed to calculateCommandLog, used when a result arrives to pick the
     * statistics type; clear() resets it to 0.
     */
    private int mCmd = 0;
    public static SLogCore getInstance() {
        return SLogCoreHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, which also starts the log
     * HandlerThread.
     */
    public static class SLogCoreHolder {
        private static final SLogCore INSTANCE = new SLogCore();

        private SLogCoreHolder() {}
    }

    private SLogCore() {
        // The thread is started before getLooper is called, because getLooper returns null for a
        // thread that is not running; nothing here quits it.
        HandlerThread mSlogThread = new HandlerThread("mSlogThread");
        mSlogThread.start();
        mSlogHandler = new SLogHandle(mSlogThread.getLooper());
    }

    /**
     * The order state is kept as text and parsed only when getOrderState reads it.
     */
    public void setOrderInfo(String orderId, String orderState) {
        this.orderId = orderId;
        this.orderState = orderState;
    }

    public int getCalculateId() {
        return mCalculateId;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Returns the order state as an int, or 0 when it is null or not a decimal number; for example
     * "3" gives 3 and "done" gives 0.
     */
    public int getOrderState() {
        int iOrderState = 0;
        try {
            iOrderState = Integer.parseInt(orderState);
        } catch (Exception e) {

        }
        return iOrderState;
    }

    /**
     * 日志上报
     *
     * @param timeout
     *            是否开始超时计时
     * @param from
     *            触发来源
     * @param message
     *            自定义日志内容
     * @param tag
     *            事件
     * @param messageId
     *            追踪id
     */
    public void calculateLog(String tag, String from, String message, int messageId, String scene, boolean timeout) {
        // An empty or null tag is dropped here before any task is queued, so logCalculateEvent
        // never receives one from this path.
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        // The event is logged on the core-log executor, so the caller returns before the entry is
        // built.
        ThreadPoolExecutorUtil.getInstance()
                .executeCoreLog(() -> logCalculateEvent(timeout, from, message, tag, messageId, scene));
    }

    public void calculateLog(String tag, String message) {
        // Reuses the source saved by the last initGuide or calculate event.
        calculateLog(tag, calculateFrom, message);
    }

    /**
     * 日志上报
     *
     * @param from
     *            触发来源
     * @param message
     *            自定义日志内容
     * @param tag
     *            事件
     */
    public void calculateLog(String tag, String from, String message) {
        // Uses the current request id and no scene, and arms the timeout unless the case for the
        // tag turns it off.
        calculateLog(tag, from, message, mCalculateId, null, true);
    }

    /**
     * Builds and writes one entry for a known tag, then cancels the timer and re-arms it if the
     * timeout flag is still set. The tag must be non-null, because a switch on a null String
     * throws. An unknown tag returns without logging and leaves any pending timeout in place.
     */
    public final void logCalculateEvent(boolean timeout, String from, String msg, String tag, int calculateId,
            String scene) {
        JSONObject messageJSON;
        boolean isError = false;
        int statisticsType = -1;

        boolean needNetInfo = false;

        // Each case decides whether network info is added, whether the entry is an error, and
        // whether a new timeout is armed; the trip, pickup and guide request and response tags
        // never arm one.
        switch (tag) {
            case "walkRouteRequest":
                needNetInfo = true;
                break;
            case "routeDrivingRequest":
                SPerfLog.addPointAsync("routeInfoTiming_android", "开始算路请求");
                needNetInfo = true;
                break;
            case "tripDrivingRequest":
            case "pickupDrivingRequest":
                needNetInfo = true;
                timeout = false;
                break;
            case "walkRouteResponseFail":
                needNetInfo = true;
                break;
            case "walkRouteResponse":
                needNetInfo = true;
                break;
            case "routeDrivingResponse":
                SPerfLog.addPointAsync("routeInfoTiming_android", "收到服务返回");
                needNetInfo = true;
                break;
            case "routeDrivingResponseFail":
                SPerfLog.discardSessionAsync("routeInfoTiming_android");
                isError = true;
                needNetInfo = true;
                break;
            case "tripDrivingResponse":
            case "pickupDrivingResponse":
                needNetInfo = true;
                timeout = false;
                break;
            case "tripDrivingResponseFail":
            case "pickupDrivingResponseFail":
                needNetInfo = true;
                timeout = false;
                break;
            case "trip":
            case "pickup":
                break;
            // Falls through to routeDrivingRequestError, so after the timing session is discarded
            // the entry is also marked as an error.
            case "insertGuideFail":
                SPerfLog.discardSessionAsync("routeInfoTiming_android");
            case "routeDrivingRequestError":
                isError = true;
                break;
            case "insertGuide":
            case "wait":
                break;
            case "getGuide":
                isError = false;
                break;
            // Falls through to calculate after adding a timing point.
            case "initGuide":
                SPerfLog.addPointAsync("routeInfoTiming_android", "发送算路命令");
            case "calculate":
                try {
                    // Moves statisticsType out of the message so it becomes a top-level field, and
                    // drops scene because the scene argument supplies it. If msg is not JSON it is
                    // logged unchanged with statisticsType -1, which is then left out.
                    messageJSON = new JSONObject(msg);
                    statisticsType = messageJSON.optInt("statisticsType", -1);
                    messageJSON.remove("statisticsType");
                    messageJSON.remove("scene");
                    msg = messageJSON.toString();
                } catch (JSONException ignore) {
                }
                // Saved for logNaviEvent and the timeout report; calculateCommandLog passes null
                // here, which clears any earlier source.
                calculateFrom = from;
                break;
            case "guideRequest":
                needNetInfo = true;
                timeout = false;
                break;
            case "guideResponseFail":
                needNetInfo = true;
                timeout = false;
                break;
            case "guideResponse":
                needNetInfo = true;
                timeout = false;
                break;
            default:
                return;
        }

        messageJSON = new JSONObject();
        try {
            messageJSON.put("from", from);
            messageJSON.put("msg", msg);
            messageJSON.put("sdkTraceId", calculateId);
            // Network info is added only for tags that set needNetInfo, and only when a listener
            // is registered.
            if (needNetInfo && mNetInfoListener != null) {
                messageJSON.put("net", mNetInfoListener.getNetInfo());
            }
            if (!TextUtils.isEmpty(scene)) {
                messageJSON.put("scene", scene);
            }
            if (statisticsType != -1) {
                messageJSON.put("statisticsType", statisticsType);
            }
        } catch (JSONException ignore) {

        }


        // The timeout flag picks the tag name: with mCalScene 2, an armed event logs under
        // sctxCalculate and a non-armed one under sctxCalculateOther.
        String tagWithSource = getTagByCalScene(timeout);
        if (isError) {
            // The ALC record is written only when TaxiSlog is on and business logging is enabled,
            // while SLbsLog is always written.
            if (!TaxiSlog.isOff() && TaxiSlog.businessEnabled) {
                ALCManager.getInstance().recordSlog(ALCLogLevel.LOG_ERROR, 2147493651L, "cynetia.taxi",
                        tagWithSource, tag, orderId, "", "", mCommonParams, 0, messageJSON.toString());
            }
            SLbsLog.e(tagWithSource, tag, orderId,
                    messageJSON.toString(), mCommonParams);
        } else {
            if (!TaxiSlog.isOff() && TaxiSlog.businessEnabled) {
                ALCManager.getInstance().recordSlog(ALCLogLevel.LOG_INFO, 2147493651L, "cynetia.taxi",
                        tagWithSource, tag, orderId, "", "", mCommonParams, 0, messageJSON.toString());
            }
            SLbsLog.i(tagWithSource, tag, orderId,
                    messageJSON.toString(), mCommonParams);
        }

        // Every known tag cancels the previous timer, so only the latest armed tag can time out; a
        // later event within 60 s replaces the timer only if its own timeout flag is still true.
        mSlogHandler.removeMessages(TIMEOUT_MSG);

        if (timeout) {
            setHandlerMsg(tag);
        }

    }

    /**
     * The parameter only selects between the plain names and the Other names; callers pass the
     * timeout flag, true, or a route-type test.
     */
    private String getTagByCalScene(boolean isError) {
        if (mCalScene == 4) {
            if (isError) {
                return "sctxCalculateWalk";
            } else {
                return "sctxCalculateWalkOther";
            }
        } else {
            if (isError) {
                return "sctxCalculate";
            } else {
                return "sctxCalculateOther";
            }
        }
    }

    /**
     * Parses the JSON parameters of a route command into a compact entry and logs it through
     * calculateLog; a parse failure goes to SExceptionLog instead. Command 8 uses the top-level
     * params as the POI source and logs under calculate, while other commands read the nested POI
     * object and log under initGuide.
     */
    public void calculateCommandLog(int cmd, String paraStr) {
        mCmd = cmd;
        try {
            JSONObject params = new JSONObject(paraStr);
            JSONObject params_POI = params;
            JSONObject logParams = new JSONObject();
            // requestId becomes the shared trace id, 0 when absent, and later events and results
            // reuse it.
            mCalculateId = params.optInt("requestId");
            logParams.put("requestId", mCalculateId);
            String tag = "initGuide";
            boolean isNaviInit = false;
            boolean isCommandAvailable = true;

            int routeMode = 1;

            if (cmd == 8) {
                routeMode = params.optInt("calcType");
                logParams.put("routeMode", routeMode);
                isNaviInit = true;
                // A command whose mode is not accepted for the scene is still logged but does not
                // arm the timeout; in scene 4 only modes 0 and 1 arm it.
                if (mCalScene == 2) {
                    if (routeMode != SLogCoreConstants.CALCROUTE_FOR_REFRESH &&
                            routeMode != SLogCoreConstants.CALCROUTE_FOR_NORMAL) {
                        isCommandAvailable = false;
                    }

                } else if (mCalScene == 4) {
                    if (routeMode != 0 &&
                            routeMode != 1) {
                        isCommandAvailable = false;
                    }
                }
            } else {
                params_POI = params.optJSONObject("POI");
            }
            if (isNaviInit) {
                tag = "calculate";
            }
            // The POI object can be missing for commands other than 8; then start, end and via are
            // left out.
            if (params_POI != null) {
                logParams.put("start", getPoiStr(params_POI, "startPOI"));
                logParams.put("end", getPoiStr(params_POI, "endPOI"));

                String wayPoiStr = getWayPoiStr(params_POI.optJSONArray("midPOI"));
                if (!TextUtils.isEmpty(wayPoiStr)) {
                    logParams.put("via", wayPoiStr);
                }

            }

            if (!TextUtils.isEmpty(mScene)) {
                logParams.put("scene", mScene);
            }

            int statisticsType = getStatisticsTypeByCmd(cmd, routeMode);
            logParams.put("statisticsType", statisticsType);

            // from is null here, so the calculate path stores null as calculateFrom.
            calculateLog(tag, null, logParams.toString(), mCalculateId, mScene, isCommandAvailable);
        } catch (JSONException e) {

            SExceptionLog.e(getTagByCalScene(true), "calculateCommandLog", e);
        }
    }

    /**
     * Statistics code for a command. In scene 2, command 89 maps the scene name to 1 to 4 (0 if
     * unknown or unset) and command 8 gives 5. In scene 4, command 8 gives 100. Every other case
     * gives 0, and routeMode is not read.
     */
    private int getStatisticsTypeByCmd(int cmd, int routeMode) {
        if (mCalScene == 2) {
            if (cmd == 89) { // 代表第一次算路
                int statisticsType = 0;
                // A scene that was never set, or an unknown scene, maps to 0.
                switch (mScene == null ? "" : mScene) {
                    case "first_plan_route":
                        statisticsType = 1;
                        break;
                    case "modify_via_end":
                        statisticsType = 2;
                        break;
                    case "passenger_choose_route":
                        statisticsType = 3;
                        break;
                    case "modify_pickup":
                        statisticsType = 4;
                        break;
                }
                return statisticsType;
            } else {
                if (cmd == 8) {// 代表重算
                    return 5;
                }
            }
        } else if (mCalScene == 4) {
            if (cmd == 8) { // 代表步行重算
                return 100;
            }
        }
        return 0;
    }

    /**
     * Queues the result report on the same core-log executor that calculateLog uses.
     */
    public void calculateNaviEventLog(int source, String str) {
        ThreadPoolExecutorUtil.getInstance().executeCoreLog(() -> logNaviEvent(source, str));
    }

    /**
     * Reports a route result and ends the current calculation: it cancels the timer first, logs
     * success when source is 7 and failure otherwise, then clears the id and command.
     */
    public final void logNaviEvent(int source, String sourceStr) {
        mSlogHandler.removeMessages(TIMEOUT_MSG);

        JSONObject msg = new JSONObject();
        boolean isSuccess = source == 7;
        int navType = 0;
        try {
            // If sourceStr is not JSON, navType stays 0 and the entry holds only from, sdkTraceId
            // and scene.
            JSONObject routeSourceJSON = new JSONObject(sourceStr);
            navType = routeSourceJSON.optInt("routeType");
            msg.put("requestId", routeSourceJSON.opt("requestId"));
            msg.put("routeMode", navType);
            msg.put("status", getOrderState());
            // first is 1 only for route type 1.
            msg.put("first", navType == 1 ? 1 : 0);
            if (isSuccess) {
                msg.put("naviId", routeSourceJSON.opt("naviId"));
                msg.put("routes", routeSourceJSON.opt("routes"));
                // On success, start and end are required: requireNonNull throws
                // NullPointerException when either is absent.
                msg.put("start", getPoiStr(Objects.requireNonNull(routeSourceJSON.optJSONObject("start"))));
                msg.put("end", getPoiStr(Objects.requireNonNull(routeSourceJSON.optJSONObject("end"))));
                String wayPoiStr = getWayPoiStr(routeSourceJSON.optJSONArray("via"));
                if (!TextUtils.isEmpty(wayPoiStr)) {
                    msg.put("via", wayPoiStr);
                }
            } else {
                msg.put("errorCode", routeSourceJSON.opt("errorCode"));
                msg.put("errorStatus", routeSourceJSON.opt("status"));
            }
            // Computed before clear() runs, so it still sees the command stored by
            // calculateCommandLog.
            msg.put("statisticsType", getStatisticsTypeByRouteMode(navType));
        } catch (JSONException ignore) {
        }

        try {
            // Source and scene are one-shot: they are attached to this result and then cleared, so
            // the next result does not repeat them.
            if (!TextUtils.isEmpty(calculateFrom)) {
                msg.put("from", calculateFrom);
                calculateFrom = null;
            }
            if (mCalculateId != 0) {
                msg.put("sdkTraceId", mCalculateId);
            }
            if (!TextUtils.isEmpty(mScene)) {
                msg.put("scene", mScene);
                mScene = null;

            }
        } catch (JSONException ignore) {
        }

        // Route types 1 and 12 log under sctxCalculate (or sctxCalculateWalk in scene 4), and
        // other types log under the Other name.
        String tag = getTagByCalScene(navType == 1 || navType == 12);
        if(isSuccess) {
            if (!TaxiSlog.isOff() && TaxiSlog.businessEnabled) {
                ALCManager.getInstance().recordSlog(ALCLogLevel.LOG_INFO, 2147493651L, "cynetia.taxi", tag,
                        "onCalculateSuccess", orderId, "", "", mCommonParams, 0, msg.toString());
            }

            SLbsLog.i(tag, "onCalculateSuccess", orderId, msg.toString(), mCommonParams);
            // Success adds a timing point, while failure discards the timing session.
            SPerfLog.addPointAsync("routeInfoTiming_android", "收到鹰巢回调");
        } else {
            if (!TaxiSlog.isOff() && TaxiSlog.businessEnabled) {
                ALCManager.getInstance().recordSlog(ALCLogLevel.LOG_ERROR, 2147493651L, "cynetia.taxi", tag,
                        "onCalculateFailed", orderId, "", "", mCommonParams, 0, msg.toString());
            }

            SLbsLog.e(tag, "onCalculateFailed",
                    orderId, msg.toString(), mCommonParams);
            SPerfLog.discardSessionAsync("routeInfoTiming_android");

        }
        // After the id and command are reset, a later result with no new command leaves out
        // sdkTraceId and gets statistics type 6 in scene 2.
        clear();
    }

    /**
     * Statistics code for a result. In scene 4, route type 1 gives 100 and any other route type
     * gives 0.
     */
    private int getStatisticsTypeByRouteMode(int routeType) {
        if (mCalScene == 2) {
            if (routeType == 1 && mCmd == 89) { // 代表第一次算路
                int statisticsType = 0;
                // Same scene mapping as getStatisticsTypeByCmd, and a null mScene also maps to 0.
                // Driving results that are not first routes map to 5 after
                // cmd 8 and to 6 otherwise.
                switch (mScene == null ? "" : mScene) {
                    case "first_plan_route":
                        statisticsType = 1;
                        break;
                    case "modify_via_end":
                        statisticsType = 2;
                        break;
                    case "passenger_choose_route":
                        statisticsType = 3;
                        break;
                    case "modify_pickup":
                        statisticsType = 4;
                        break;
                }
                return statisticsType;
            } else {
                if (mCmd == 8) {// 代表重算
                    return 5;
                }
                return 6;
            }
        } else if (mCalScene == 4) {
            if (routeType == 1) { // 代表步行重算
                return 100;
            }
        }
        return 0;
    }

    /**
     * Schedules TIMEOUT_MSG after mTimeout ms with the tag as its payload; callers remove any
     * earlier one first.
     */
    private void setHandlerMsg(String tag) {
        if (mSlogHandler != null) {
            Message msg = Message.obtain(mSlogHandler);
            msg.what = TIMEOUT_MSG;
            msg.obj = tag;
            mSlogHandler.sendMessageDelayed(msg, mTimeout);
        }
    }

    public void setNetInfoListener(NetInfoListener mNetInfoListener) {
        this.mNetInfoListener = mNetInfoListener;
    }

    /**
     * Looks up a nested POI object by key and formats it. It returns null when that key holds no
     * object, and the put then leaves the field out.
     */
    private String getPoiStr(JSONObject POIJSON, String key) {
        JSONObject poi = POIJSON.optJSONObject(key);
        if (poi == null) {
            return null;
        }
        return getPoiStr(poi);
    }

    private String getPoiStr(JSONObject poi) {
        if (poi == null) {
            return null;
        }
        // Formats the POI as name(lat,lon), with an empty name or NaN for missing values; for
        // example name A, lat 30.5 and lon 120.1 give A(30.5,120.1).
        return poi.optString("name") + "(" + poi.optDouble("lat") + "," + poi.optDouble("lon") + ")";
    }

    /**
     * Returns null for a null or empty array, so the caller skips via; otherwise it formats every
     * element, so two points give [A(1.0,2.0), B(3.0,4.0)]. An element that is not an object
     * throws JSONException.
     */
    private String getWayPoiStr(JSONArray midPOIs) throws JSONException {
        if(midPOIs == null || midPOIs.length() == 0) {
            return null;
        }

        String[] wayPois = new String[midPOIs.length()];
        for(int i = 0; i < midPOIs.length(); i++) {
            wayPois[i] = getPoiStr(midPOIs.getJSONObject(i));
        }
        return Arrays.toString(wayPois);
    }

    private boolean isCustomLogSave() {
        return new Random().nextInt(100) < 10;
    }

    /**
     * Builds mCommonParams from the biz source and, when the manifest API key is longer than 8
     * characters, only its first 8 characters.
     */
    private void updateCommonParams() {
        JSONObject parms = new JSONObject();
        try {
            parms.put("biz", bizSource);
            String key = ManifestApiKey.get(AdapterEnv.getApplication());
            if(!TextUtils.isEmpty(key) && key.length() > 8) {
                parms.put("key", key.substring(0, 8));
            }
        } catch (JSONException ignore) {

        }
        mCommonParams = parms.toString();
    }

    /**
     * Runs the reset as a task on the core-log executor rather than on the caller's thread.
     */
    public void reset() {
        ThreadPoolExecutorUtil.getInstance().executeCoreLog(() -> resetCalculateState());
    }

    /**
     * Clears the trace id, the pending timeout and the order data, and discards the timing
     * session; mCmd, mScene, calculateFrom and mCalScene are kept.
     */
    private void resetCalculateState() {
        mCalculateId = 0;
        mSlogHandler.removeMessages(TIMEOUT_MSG);
        orderId = null;
        orderState = null;
        bizSource = null;
        SPerfLog.discardSessionAsync("routeInfoTiming_android");
    }

    private void clear() {
        mCalculateId = 0;
        mCmd = 0;
    }

    public void setCalScene(int mCalScene) {
        this.mCalScene = mCalScene;
    }

    public void setScene(String scene) {
        this.mScene = scene;
    }

    /**
     * Runs on mSlogThread and handles only TIMEOUT_MSG, writing a warning entry when no event
     * cancelled the timer in time.
     */
    public class SLogHandle extends Handler {

        public SLogHandle(@NonNull Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TIMEOUT_MSG) {
                // add SLBSLog timeout report
                JSONObject messageJSON = new JSONObject();

                try {
                    // msg.obj is the tag stored by setHandlerMsg; the entry also carries the
                    // delay, network info, order status, saved source and trace id.
                    messageJSON.put("tag", msg.obj.toString());
                    messageJSON.put("timeout", mTimeout);
                    if (mNetInfoListener != null) {
                        messageJSON.put("net", mNetInfoListener.getNetInfo());
                    }
                    messageJSON.put("status", getOrderState());
                    if (!TextUtils.isEmpty(calculateFrom)) {
                        messageJSON.put("from", calculateFrom);
                    }
                    if (mCalculateId != 0) {
                        messageJSON.put("sdkTraceId", mCalculateId);
                    }
                    if (msg.arg1 != 0) {
                        messageJSON.put("rid", msg.arg1);
                    }
                } catch (JSONException ignore) {
                }
                // With reporting on, the warning goes to ALC (when TaxiSlog allows it) and to
                // SLbsLog; otherwise only TaxiSlog.business records it.
                if(isReportTimeoutLog) {
                    if (!TaxiSlog.isOff() && TaxiSlog.businessEnabled) {
                        ALCManager.getInstance().recordSlog(ALCLogLevel.LOG_WARN, 2147493651L, "cynetia.taxi",
                                getTagByCalScene(true), "timeout", orderId, "", "", mCommonParams, 0,
                                messageJSON.toString());
                    }

                    SLbsLog.w(getTagByCalScene(true), "timeout", orderId, messageJSON.toString(), mCommonParams);
                } else {
                    TaxiSlog.business(ALCLogLevel.LOG_WARN, getTagByCalScene(true), "timeout", orderId, messageJSON.toString());
                }
            }
        }
    }

    /**
     * Supplies the network description added to network-related entries and to timeout reports; it
     * is called on the executor thread or the handler thread.
     */
    public interface NetInfoListener {
        String getNetInfo();
    }
}
