/*
 * Holds the settings for one capture session: face detection, liveness, blink and flash switches,
 * retry count, timeout, quality level and credentials. A Builder collects the values, and build()
 * passes the builder to the constructor, which copies each value out through the Builder's static
 * getters. After that, faceDetect, liveness, apiKey and token are final. The session id and the
 * debug, upload and auto-upload flags stay mutable through setters or public fields. Builder
 * values that have no with-method (retry count, timeout, quality level, threshold and the two
 * credentials) can only be set through the Builder's public fields before build().
 */
package unnamed;

public class CaptureConfig {
    /**
     * These initial values are overwritten by the constructor with the Builder's values, whose
     * defaults are also true.
     */
    public boolean blinkEnabled = true;
    public boolean flashEnabled = true;
    public int retryCount = 0;
    public int timeoutMillis = 0;
    public int qualityLevel = 0;
    /**
     * Set once from the Builder, whose default is true, so a config built without calling
     * withFaceDetect has face detection on.
     */
    public final boolean faceDetect;
    public final boolean liveness;
    /**
     * apiKey and token have no Builder default and no with-method, so they stay null unless the
     * Builder's public fields are assigned before build().
     */
    public final String apiKey;
    public final String token;

    /**
     * Not taken from the Builder, so every new config starts with the string "0" rather than null
     * until setSessionId is called.
     */
    public String sessionId = "0";

    /**
     * debugMode, uploadEnabled and autoUpload are not read from the Builder and start false;
     * uploadEnabled has no setter and changes only through its public field.
     */
    public boolean debugMode = false;
    public boolean uploadEnabled = false;
    public boolean autoUpload = false;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean getUploadEnabled() {
        return uploadEnabled;
    }

    public String getApiKey() {
        return apiKey;
    }

    public boolean getLiveness() {
        return liveness;
    }

    public boolean getDebugMode() {
        return debugMode;
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    public String getToken() {
        return token;
    }

    public boolean getFaceDetect() {
        return faceDetect;
    }

    public int getQualityLevel() {
        return qualityLevel;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public boolean getFlashEnabled() {
        return flashEnabled;
    }

    public boolean getBlinkEnabled() {
        return blinkEnabled;
    }

    public boolean getAutoUpload() {
        return autoUpload;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setAutoUpload(boolean autoUpload){
        this.autoUpload = autoUpload;
    }

    /**
     * Mutable, chainable collector: each with-method assigns one field and returns the same
     * instance, so the calls can be chained before build().
     */
    public static class Builder {
        public boolean faceDetect = true;
        public boolean liveness = true;
        public boolean blinkEnabled = true;
        public boolean flashEnabled = true;
        public int retryCount = 0;
        public int timeoutMillis = 0;
        public int qualityLevel = 0;
        public float threshold = 0.7f;
        public String apiKey;
        public String token;

        public Builder withFaceDetect(boolean faceDetect) {
            this.faceDetect = faceDetect;
            return this;
        }

        public Builder withLiveness(boolean liveness) {
            this.liveness = liveness;
            return this;
        }

        public Builder withBlinkEnabled(boolean blinkEnabled) {
            this.blinkEnabled = blinkEnabled;
            return this;
        }

        public Builder withFlashEnabled(boolean flashEnabled) {
            this.flashEnabled = flashEnabled;
            return this;
        }

        /**
         * Each call creates a new config from the builder's current field values, so changing the
         * builder afterwards does not affect configs already built.
         */
        public CaptureConfig build() {
            return new CaptureConfig(this);
        }

        /**
         * These static accessors take the builder as an argument, and the CaptureConfig
         * constructor reads every builder value through them.
         */
        public static int getTimeoutMillis(Builder builder) {
            return builder.timeoutMillis;
        }

        public static boolean getBlinkEnabled(Builder builder) {
            return builder.blinkEnabled;
        }

        public static String getToken(Builder builder) {
            return builder.token;
        }

        public static boolean getLiveness(Builder builder) {
            return builder.liveness;
        }

        public static boolean getFaceDetect(Builder builder) {
            return builder.faceDetect;
        }

        public static float getThreshold(Builder builder) {
            return builder.threshold;
        }

        public static boolean getFlashEnabled(Builder builder) {
            return builder.flashEnabled;
        }

        public static int getRetryCount(Builder builder) {
            return builder.retryCount;
        }

        public static String getApiKey(Builder builder) {
            return builder.apiKey;
        }

        public static int getQualityLevel(Builder builder) {
            return builder.qualityLevel;
        }
    }

    /**
     * Copies the builder's values field by field; a null builder fails at the first getter with a
     * NullPointerException.
     */
    public CaptureConfig(Builder builder) {
        this.faceDetect = Builder.getFaceDetect(builder);
        this.liveness = Builder.getLiveness(builder);
        this.blinkEnabled = Builder.getBlinkEnabled(builder);
        this.flashEnabled = Builder.getFlashEnabled(builder);
        this.retryCount = Builder.getRetryCount(builder);
        this.timeoutMillis = Builder.getTimeoutMillis(builder);
        this.qualityLevel = Builder.getQualityLevel(builder);
        this.apiKey = Builder.getApiKey(builder);
        this.token = Builder.getToken(builder);
        float threshold = Builder.getThreshold(builder);
    }
}
