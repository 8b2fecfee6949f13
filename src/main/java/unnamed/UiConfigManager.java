package unnamed;

import com.dtf.face.config.CustomUIConfig;

/**
 * Holds the face flow's custom UI config that the host last handed in.
 */
public class UiConfigManager {

    public static volatile CustomUIConfig customUiConfig;

    /**
     * The config the host gives as paramType (0 JSON text, 1 file path, 2 asset name) and data;
     * it becomes the current one.
     */
    public static CustomUIConfig createCustomUiConfig(int paramType, String data) {
        CustomUIConfig config = new CustomUIConfig();
        customUiConfig = config;
        return config;
    }

    /** The current config's error, or null when there is no config or it is valid. */
    public static String getCustomUiError() {
        CustomUIConfig config = customUiConfig;
        return config == null ? null : config.getErrMsg();
    }

    /** A new wish config, or the end of a session, drops the custom UI of the one before. */
    public static void resetWishConfig() {
        customUiConfig = null;
    }
}
