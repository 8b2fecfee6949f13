package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Pair;

import com.dtf.face.config.ProtocolContent;
import com.dtf.face.network.model.OCRInfo;

import java.util.List;

/**
 * Mutable holder of inputs for an OCR request, filled through chained setters that return this.
 */
public class OcrRequestParams {

    public String nonce;
    public Rect cropRect;
    public String appId;
    public float scale;
    /**
     * Defaults to 0 until setMode is called.
     */
    public int mode = 0;
    public OCRInfo ocrInfo;
    public String sideType;
    public byte[] frameBytes;
    public String userId;
    public String deviceId;
    public String sessionId;
    public String bizNo;
    public ProtocolContent protocol;
    public String modelName;
    public byte[] imageBytes;
    public byte[] backImage;
    public List<String> frameUrls;
    public List<Pair<String, String>> keyValues;
    public String language;
    public List<String> tags;
    public float confidence;
    public String token;
    public Context context;
    public String orderNo;

    public List<String> pageUrls;

    public String getToken() {
        return token;
    }

    public OcrRequestParams setPageUrls(List<String> pageUrls) {
        this.pageUrls = pageUrls;
        return this;
    }

    public byte[] getImageBytes() {
        return imageBytes;
    }

    public OcrRequestParams setImageBytes(byte[] imageBytes) {
        this.imageBytes = imageBytes;
        return this;
    }

    public float getConfidence() {
        return confidence;
    }

    public OcrRequestParams setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public String getLanguage() {
        return language;
    }


    public List<Pair<String, String>> getKeyValues() {
        return keyValues;
    }

    public OcrRequestParams setOcrInfo(OCRInfo ocrInfo) {
        this.ocrInfo = ocrInfo;
        return this;
    }

    public OcrRequestParams setBackImage(byte[] backImage) {
        this.backImage = backImage;
        return this;
    }

    public OcrRequestParams setNonce(String nonce) {
        this.nonce = nonce;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public String getModelName() {
        return modelName;
    }

    public OcrRequestParams setScale(float scale) {
        this.scale = scale;
        return this;
    }

    public OcrRequestParams setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public byte[] getBackImage() {
        return backImage;
    }

    public String getSideType() {
        return sideType;
    }



    public OcrRequestParams setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public OcrRequestParams setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public OcrRequestParams setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public String getSessionId() {
        return sessionId;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getNonce() {
        return nonce;
    }

    public OcrRequestParams setContext(Context context) {
        this.context = context;
        return this;
    }






    public OcrRequestParams setProtocol(ProtocolContent protocol) {
        this.protocol = protocol;
        return this;
    }



    public OcrRequestParams setTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    /**
     * Returns void, unlike most setters here, so it cannot sit inside a setter chain.
     */
    public void setCropRect(Rect cropRect) {
        this.cropRect = cropRect;
    }



    public OCRInfo getOcrInfo() {
        return ocrInfo;
    }

    public String getBizNo() {
        return bizNo;
    }

    public float getScale() {
        return scale;
    }

    public List<String> getFrameUrls() {
        return frameUrls;
    }

    public OcrRequestParams setFrameBytes(byte[] frameBytes) {
        this.frameBytes = frameBytes;
        return this;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public OcrRequestParams setToken(String token) {
        this.token = token;
        return this;
    }

    public String getUserId() {
        return userId;
    }


    public Rect getCropRect() {
        return cropRect;
    }

    public ProtocolContent getProtocol() {
        return protocol;
    }

    public OcrRequestParams setModelName(String modelName) {
        this.modelName = modelName;
        return this;
    }

    public OcrRequestParams setFrameUrls(List<String> frameUrls) {
        this.frameUrls = frameUrls;
        return this;
    }

    public OcrRequestParams setLanguage(String language) {
        this.language = language;
        return this;
    }


    public String getOrderNo() {
        return orderNo;
    }

    public OcrRequestParams setConfidence(float confidence) {
        this.confidence = confidence;
        return this;
    }

    public OcrRequestParams setSideType(String sideType) {
        this.sideType = sideType;
        return this;
    }

    public int getMode() {
        return mode;
    }

    public String getAppId() {
        return appId;
    }

    public OcrRequestParams setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        return this;
    }

    public List<String> getPageUrls() {
        return pageUrls;
    }

    public byte[] getFrameBytes() {
        return frameBytes;
    }

    public OcrRequestParams setBizNo(String bizNo) {
        this.bizNo = bizNo;
        return this;
    }

    /**
     * Also returns void and cannot be chained.
     */
    public void setKeyValues(List<Pair<String, String>> keyValues) {
        this.keyValues = keyValues;
    }

    // The following setters accept a value but do not store it.
    public OcrRequestParams setFrameRect(RectF rectF) {
        return this;
    }

    public OcrRequestParams setImageData(byte[] bytes) {
        return this;
    }

    public OcrRequestParams setExtraInfo(String value) {
        return this;
    }

    public OcrRequestParams setEnabled(boolean enabled) {
        return this;
    }
}
