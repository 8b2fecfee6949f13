/*
 * Reads a code from a bitmap synchronously with the mascanengine picture engine, creating a new
 * engine service on each call. scanSyncQRUri returns only the raw decoded text.
 * scanQRUriAndMaplatformSync also runs the result through CodePlatformResultFetcher for the
 * current ScanCodePlatform and returns a JSON string holding both the fetched text and the raw
 * text, or null when nothing is read.
 */
package com.autonavi.minimap.bundle.qrscan.scanner;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alipay.mobile.mascanengine.MaPictureEngineService;
import com.alipay.mobile.mascanengine.MaScanResult;
import com.alipay.mobile.mascanengine.impl.MaPictureEngineServiceImpl;
import com.amap.api.services.support.ScanCodePlatform;
import com.autonavi.minimap.bundle.qrscan.data.MaPlatformResultWrapper;
import com.autonavi.minimap.bundle.qrscan.data.MaScanResultWrapper;
import com.autonavi.minimap.bundle.qrscan.platform.CodePlatformResultFetcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：杂项工具类
 */
public class AliPayScanUtils {
    /**
     * 对二维码链接进行处理
     *
     * @param bitmap Bitmap对象
     * @return 包含处理后text与原始originalText的JSON字符串，识别失败时返回null
     */
    public static String scanQRUriAndMaplatformSync(Bitmap bitmap) {
        MaScanResult result = null;
        try {
            // Any exception from process is treated the same as no result, so an engine failure
            // ends in a null return below.
            result  = ((MaPictureEngineService) new MaPictureEngineServiceImpl()).process(bitmap);
        } catch (Exception e) {
            result = null;
        }

        // A blank decode is rejected before the platform fetcher runs, so callers get null both on
        // an exception and on an empty read.
        if (result == null || TextUtils.isEmpty(result.text)) {
            return null;
        }
        // 将原text进行处理
        MaPlatformResultWrapper mwr =
                (MaPlatformResultWrapper) CodePlatformResultFetcher.getInstance().fetchPlatformResult(
                        new MaScanResultWrapper(result), ScanCodePlatform.get());
        // The object carries the keys "text" (the fetched text) and "originalText" (the raw
        // decode); if a put throws JSONException, the object is still serialized and returned.
        JSONObject obj = new JSONObject();
        try {
            obj.put("text", mwr.getText());
            obj.put("originalText", result.text);
        } catch (JSONException e) {
            // ignore
        }
        return obj.toString();
    }
    /**
     * 委托给mascanengine解析图片中的码
     *
     * @param bitmap 输入的bitmap对象
     * @return 识别出的文本，失败时返回空字符串
     */
    public static String scanSyncQRUri(Bitmap bitmap) {
        try {
            MaScanResult result = ((MaPictureEngineService) new MaPictureEngineServiceImpl()).process(bitmap);
            if (result != null) {
                // The text is returned as the engine set it, without the emptiness check that the
                // JSON method makes.
                return result.text;
            }
        } catch (Exception e) {
            // ignore error
        }
        // Both a thrown exception and a null result end here with an empty string, not null.
        return "";
    }
}
