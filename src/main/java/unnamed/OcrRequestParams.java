/*
 * Mutable holder for the values of a recognition or verification request, built by chaining
 * setters that return this. It has no validation, copying or synchronization: setters assign the
 * argument as given, and getters hand back the stored object, including arrays and lists.
 * setCropRect and setKeyValues return void and so break a chain. Some accessor pairs share one
 * field: the protocol, evidence list and certificate accessors read or write the same fields as
 * getProtocol, getKeyValues and getOcrInfo. The fields are public, so code can also change them
 * directly without going through any setter.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Pair;

import com.dtf.face.config.ProtocolContent;
import com.dtf.face.network.model.OCRInfo;

import java.util.List;

public class OcrRequestParams {

    /**
     * Reference fields start null until set.
     */
    public String nonce;
    /**
     * Set only through setCropRect, which returns void and cannot be chained.
     */
    public Rect cropRect;
    public String appId;
    /**
     * Stored as given with no range check. It defaults to 0f until set.
     */
    public float scale;
    /**
     * The explicit 0 is the same value Java gives an unset int field.
     */
    public int mode = 0;
    public OCRInfo ocrInfo;
    public String sideType;
    /**
     * Byte arrays are kept by reference, so changes the caller later makes to the array are
     * visible through the getter.
     */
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
    /**
     * Also read and written by getEvidenceList and setEvidenceList, so whichever setter ran last
     * decides its contents.
     */
    public List<Pair<String, String>> keyValues;
    public String language;
    public List<String> tags;
    /**
     * Defaults to 0f until setConfidence is called, and is not range checked.
     */
    public float confidence;
    public String token;
    /**
     * Holds the Context as long as this object is reachable.
     */
    public Context context;
    public String orderNo;

    public List<String> pageUrls;

    // Face verification: the content of the verify request built by FaceVerifyPresenter.
    public String platformConfigKey;
    public String publicKey;
    public String metaInfo;
    /**
     * Typed as Object, as are several fields below, so callers must cast what the getter returns.
     */
    public Object faceDetail;
    public String verifyVideo;
    public String verifyVideoMd5;
    public String snappyKey;
    public String colorImageKey;
    public String colorVideoKey;
    public byte[] faceImage;
    public byte[] secondaryBytes;
    public Object supplementData;
    public Object supplementInfo;
    public Object supplementExtra;
    /**
     * Plain counter defaulting to 0. Nothing here increments or bounds it.
     */
    public int retryCount;
    public Object chameleon;
    public String chameleonInfoJson;
    /**
     * Boxed Integer, so it stays null until set, unlike the primitive fields.
     */
    public Integer faceRect;
    public Object faceRegion;
    public Object quality;
    public String snappyContent;
    public List<String> voiceAudioFileIds;
    public List<String> screenVideoFileIds;
    public String runtimeHash;
    public byte[] signData;
    public String requestData;
    public byte[] contentBytes;
    public String tokenKey;
    public String zimId;
    public byte[] certImage;

    /**
     * Each getter returns the stored reference itself and never a copy.
     */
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

    /**
     * The only setter that changes imageBytes. setImageData does not touch it.
     */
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
     * Returns void, so it must be a separate statement rather than part of a setter chain.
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
     * Returns void like setCropRect. setEvidenceList writes the same field and can be chained.
     */
    public void setKeyValues(List<Pair<String, String>> keyValues) {
        this.keyValues = keyValues;
    }

    // The following setters accept a value but do not store it.
    public OcrRequestParams setFrameRect(RectF rectF) {
        // cropRect is unchanged by this call, so getCropRect returns only what setCropRect stored.
        return this;
    }

    /**
     * imageBytes keeps its previous value after this call.
     */
    public OcrRequestParams setImageData(byte[] bytes) {
        return this;
    }

    /**
     * Accepted for chaining only. No field records the string.
     */
    public OcrRequestParams setExtraInfo(String value) {
        return this;
    }

    /**
     * Returns this without storing the flag.
     */
    public OcrRequestParams setEnabled(boolean enabled) {
        return this;
    }

    public String getPlatformConfigKey() {
        return platformConfigKey;
    }

    public OcrRequestParams setPlatformConfigKey(String platformConfigKey) {
        this.platformConfigKey = platformConfigKey;
        return this;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public OcrRequestParams setPublicKey(String publicKey) {
        this.publicKey = publicKey;
        return this;
    }

    public String getMetaInfo() {
        return metaInfo;
    }

    public OcrRequestParams setMetaInfo(String metaInfo) {
        this.metaInfo = metaInfo;
        return this;
    }

    public Object getFaceDetail() {
        return faceDetail;
    }

    public OcrRequestParams setFaceDetail(Object faceDetail) {
        this.faceDetail = faceDetail;
        return this;
    }

    public String getVerifyVideo() {
        return verifyVideo;
    }

    public OcrRequestParams setVerifyVideo(String verifyVideo) {
        this.verifyVideo = verifyVideo;
        return this;
    }

    public String getVerifyVideoMd5() {
        return verifyVideoMd5;
    }

    public OcrRequestParams setVerifyVideoMd5(String verifyVideoMd5) {
        this.verifyVideoMd5 = verifyVideoMd5;
        return this;
    }

    public String getSnappyKey() {
        return snappyKey;
    }

    public OcrRequestParams setSnappyKey(String snappyKey) {
        this.snappyKey = snappyKey;
        return this;
    }

    public String getColorImageKey() {
        return colorImageKey;
    }

    public OcrRequestParams setColorImageKey(String colorImageKey) {
        this.colorImageKey = colorImageKey;
        return this;
    }

    public String getColorVideoKey() {
        return colorVideoKey;
    }

    public OcrRequestParams setColorVideoKey(String colorVideoKey) {
        this.colorVideoKey = colorVideoKey;
        return this;
    }

    public byte[] getFaceImage() {
        return faceImage;
    }

    public OcrRequestParams setFaceImage(byte[] faceImage) {
        this.faceImage = faceImage;
        return this;
    }

    public byte[] getSecondaryBytes() {
        return secondaryBytes;
    }

    public OcrRequestParams setSecondaryBytes(byte[] secondaryBytes) {
        this.secondaryBytes = secondaryBytes;
        return this;
    }

    public Object getSupplementData() {
        return supplementData;
    }

    public OcrRequestParams setSupplementData(Object supplementData) {
        this.supplementData = supplementData;
        return this;
    }

    public Object getSupplementInfo() {
        return supplementInfo;
    }

    public OcrRequestParams setSupplementInfo(Object supplementInfo) {
        this.supplementInfo = supplementInfo;
        return this;
    }

    public Object getSupplementExtra() {
        return supplementExtra;
    }

    public OcrRequestParams setSupplementExtra(Object supplementExtra) {
        this.supplementExtra = supplementExtra;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public OcrRequestParams setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public Object getChameleon() {
        return chameleon;
    }

    public OcrRequestParams setChameleon(Object chameleon) {
        this.chameleon = chameleon;
        return this;
    }

    public String getChameleonInfoJson() {
        return chameleonInfoJson;
    }

    public OcrRequestParams setChameleonInfoJson(String chameleonInfoJson) {
        this.chameleonInfoJson = chameleonInfoJson;
        return this;
    }

    /**
     * Returns null unless setFaceRect was called.
     */
    public Integer getFaceRect() {
        return faceRect;
    }

    /**
     * Takes an Integer and stores it. setFrameRect, which takes a RectF, stores nothing.
     */
    public OcrRequestParams setFaceRect(Integer faceRect) {
        this.faceRect = faceRect;
        return this;
    }

    public Object getFaceRegion() {
        return faceRegion;
    }

    public OcrRequestParams setFaceRegion(Object faceRegion) {
        this.faceRegion = faceRegion;
        return this;
    }

    public Object getQuality() {
        return quality;
    }

    public OcrRequestParams setQuality(Object quality) {
        this.quality = quality;
        return this;
    }

    public String getSnappyContent() {
        return snappyContent;
    }

    public OcrRequestParams setSnappyContent(String snappyContent) {
        this.snappyContent = snappyContent;
        return this;
    }

    public List<String> getVoiceAudioFileIds() {
        return voiceAudioFileIds;
    }

    public OcrRequestParams setVoiceAudioFileIds(List<String> voiceAudioFileIds) {
        this.voiceAudioFileIds = voiceAudioFileIds;
        return this;
    }

    public List<String> getScreenVideoFileIds() {
        return screenVideoFileIds;
    }

    public OcrRequestParams setScreenVideoFileIds(List<String> screenVideoFileIds) {
        this.screenVideoFileIds = screenVideoFileIds;
        return this;
    }

    public String getRuntimeHash() {
        return runtimeHash;
    }

    public OcrRequestParams setRuntimeHash(String runtimeHash) {
        this.runtimeHash = runtimeHash;
        return this;
    }

    public byte[] getSignData() {
        return signData;
    }

    public OcrRequestParams setSignData(byte[] signData) {
        this.signData = signData;
        return this;
    }

    public String getRequestData() {
        return requestData;
    }

    public OcrRequestParams setRequestData(String requestData) {
        this.requestData = requestData;
        return this;
    }

    public byte[] getContentBytes() {
        return contentBytes;
    }

    public OcrRequestParams setContentBytes(byte[] contentBytes) {
        this.contentBytes = contentBytes;
        return this;
    }

    public String getTokenKey() {
        return tokenKey;
    }

    public OcrRequestParams setTokenKey(String tokenKey) {
        this.tokenKey = tokenKey;
        return this;
    }

    public String getZimId() {
        return zimId;
    }

    public OcrRequestParams setZimId(String zimId) {
        this.zimId = zimId;
        return this;
    }

    public byte[] getCertImage() {
        return certImage;
    }

    public OcrRequestParams setCertImage(byte[] certImage) {
        this.certImage = certImage;
        return this;
    }

    /** The protocol content; the same value as {@link #getProtocol()}. */
    public ProtocolContent getProtocolContent() {
        // Shares its field with setProtocol, so either setter replaces what the other stored.
        return protocol;
    }

    public OcrRequestParams setProtocolContent(ProtocolContent protocolContent) {
        // Overwrites the same field that setProtocol writes.
        this.protocol = protocolContent;
        return this;
    }

    /**
     * The uploaded evidence files as (name, "/bucket/key") pairs; the same list as
     * {@link #getKeyValues()}.
     */
    public List<Pair<String, String>> getEvidenceList() {
        // Returns the stored list itself, so edits to it change what getKeyValues returns.
        return keyValues;
    }

    public OcrRequestParams setEvidenceList(List<Pair<String, String>> evidenceList) {
        // Replaces keyValues, so it undoes an earlier setKeyValues and the other way round.
        this.keyValues = evidenceList;
        return this;
    }

    /** The recognised certificate (name and number); the same value as {@link #getOcrInfo()}. */
    public OCRInfo getCertInfo() {
        // Reflects setOcrInfo. There is no separate setter for this accessor.
        return ocrInfo;
    }
}
