/*
 * Carries one location request: the fingerprint, body bytes, history and result sink fixed at
 * construction, plus options set afterwards. The constructor gives each instance a fresh trace id,
 * which ApsRequestEncoder sends as csid and LocationResponseCallback copies onto the parsed
 * location. ApsRequestEncoder reads the getters to build the URL and body, so options must be set
 * before encoding.
 */
package com.amap.location.protocol;

import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.protocal.HistoryLocation;
import com.amap.location.support.network.HttpRequest;

import java.util.List;
import java.util.UUID;

public class ProtocolRequest extends HttpRequest {
    private AmapFps fps = null;
    private byte[] body = null;
    private List<HistoryLocation> historyLocations = null;

    private boolean cacheOnly = false;
    /**
     * Passed to the request dispatcher as its keep-alive argument.
     */
    private boolean compressed = false;
    /**
     * On by default; passed to the request dispatcher as its wifi-request argument.
     */
    private boolean retry = true;
    private int timeout = 0;
    /**
     * Set once in the constructor; with no setter, it never changes afterwards.
     */
    private String traceId = null;
    /**
     * Null until set; passed as is to the request dispatcher.
     */
    private String sessionKey;
    private boolean debug;
    /**
     * Appended to the host in the URL and parsed into the protocol version of the body.
     */
    private String version = "5.5";
    private int retryCount = 0;
    private boolean useBackup = false;
    private int priority;
    private boolean offlineMode;
    private ProtocolResultSink callback;


    public ProtocolRequest(AmapFps fps, byte[] body, List<HistoryLocation> historyLocations, ProtocolResultSink callback){
        this.fps = fps;
        this.body = body;
        this.historyLocations = historyLocations;
        this.callback = callback;
        traceId = generateTraceId();
    }

    public static String generateTraceId(){
        // The fallback is kept if UUID generation throws, so a constructed request never has a
        // null trace id.
        String uuid = "unknow";
        try{
            uuid = UUID.randomUUID().toString();
        }catch (Throwable e){

        }
        return uuid;
    }

    public AmapFps getFps() {
        return fps;
    }

    public byte[] getBody() {
        return body;
    }

    public List<HistoryLocation> getHistoryLocations() {
        return historyLocations;
    }

    public ProtocolResultSink getCallback() {
        return callback;
    }

    public boolean isCacheOnly() {
        return cacheOnly;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public boolean isRetry() {
        return retry;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getVersion() {
        return version;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public boolean isUseBackup() {
        return useBackup;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isOfflineMode() {
        return offlineMode;
    }

    public void setCacheOnly(boolean cacheOnly) {
        this.cacheOnly = cacheOnly;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setUseBackup(boolean useBackup) {
        this.useBackup = useBackup;
    }

    public void setOfflineMode(boolean offlineMode) {
        this.offlineMode = offlineMode;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

}
