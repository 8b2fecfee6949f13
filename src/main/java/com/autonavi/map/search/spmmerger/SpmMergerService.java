/*
 * Declares a tracking-event merger that implements ISpmMergerService through three public entry
 * points, controlHit, blockExposure and customHit, backed by seven private static helpers. Most
 * helpers take the event kind as SpmType, a page id and a String-to-String parameter map.
 * getAjxCommonParams hands its common-parameter map back through OnGetAjxCommonParamsCallback
 * rather than a return value. The public constants give callers and helpers the same keys, page
 * ids and placeholder token.
 */
package com.autonavi.map.search.spmmerger;

import com.autonavi.jni.ae.gmap.spmmerger.ISpmMergerService;

import java.util.Map;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

/**
 * SPM 曝光与点击埋点合并服务
 */
@Keep
@KeepClassMembers
public class SpmMergerService implements ISpmMergerService {
    private static final String TAG = "SpmMergerService";
    private static final String SPM_PARAM_UT_PARAM = "utParam";
    private static final String SPM_PARAM_CONTEXT_ID = "contextId";
    private static final String SPM_PARAM_SMART_EXPOSURE = "SmartExposure";
    private static final String SPM_PARAM_EXTEND_PARAM = "extend_param";
    /**
     * Public, unlike the other SPM_PARAM keys, so code outside this class can read and write the
     * track-info entry under the same key.
     */
    public static final String SPM_PARAM_TRACK_INFO = "__trackInfo__";
    private static final String SPM_PARAM_CPC = "cpc";

    public static final String KEY_IGNORE_CPC = "__ignoreCpc";
    public static final String KEY_USE_NEW_COMMON_PARAMS = "__useNewCommonParams";
    public static final String KEY_DISABLE_COMMON_PARAMS_DELAY = "__disableCommonParamsDelay";

    public static final String SPMB_PLACEHOLDER = "__SPMB_TO_REPLACE__";

    /**
     * Page ids are held as strings, and PAGE_ID_MAIN is not numeric, so these ids can only be
     * compared as text.
     */
    public static final String PAGE_ID_MAIN = "P00001";
    public static final String PAGE_ID_SEARCH_LIST = "27854076";
    public static final String PAGE_ID_POI = "27854080";

    /**
     * Event kind passed to the process and merge helpers together with the page id and parameter
     * map.
     */
    public enum SpmType {
        Exposure, Hit, Custom
    }

    private static void getAjxCommonParams(boolean replace, int pageType, long pageInstanceId, final OnGetAjxCommonParamsCallback callback) {
    }

    /**
     * Returns a boxed Long, and this body returns null, so callers must null-check before
     * unboxing.
     */
    private static Long mergeUtParamsAndGetContextId(Map<String, String> params) {
        return null;
    }

    private static void processCompassInfo(Map<String, String> spmParams, SpmType spmType, String pageId, String spm, Long id) {
    }

    private static void mergeCommonParamsAndDoSpm(Map<String, String> spmParams, Map<String, String> spmA, SpmType spmType, String pageId, String spm, Long id) {
    }

    private static void processSpm(SpmType spmType, String pageId, Map<String, String> spmParams) {
    }

    private static void processSpmAsync(SpmType spmType, String pageId, Map<String, String> spmParams) {
    }

    private static void processCpcRecord(Map<String, String> spmParams, SpmType spmType, String pageId) {
    }

    @Override
    public void controlHit(String spma, Map<String, String> spmParams) {
    }

    @Override
    public void blockExposure(String spma, Map<String, String> spmBlockMap) {
    }

    @Override
    public void customHit(String page, Map<String, String> spmParams) {
    }

    /**
     * Receives the common-parameter map that getAjxCommonParams produces for a page type and page
     * instance id.
     */
    public interface OnGetAjxCommonParamsCallback {
        void onGetAjxCommonParams(Map<String, String> commonParamsMap);
    }
}
