/*
 * Receives the result of a config file download started by ConfigResponseHandler.fetchConfigFile.
 * It keeps the url and md5 so a failure can restart the same download, and passes downloaded text
 * to deliverConfig.
 */
package unnamed;

public class ConfigFetchCallback implements ConfigFetcher.Callback {
    public final ConfigResponseHandler handler;
    public final String url;
    public final String md5;

    public ConfigFetchCallback(ConfigResponseHandler configResponseHandler, String url, String md5) {
        this.handler = configResponseHandler;
        this.url = url;
        this.md5 = md5;
    }

    @Override
    public void onFailure(String error) {
        handler.bridge.logMessage("CroWuKongBridge#getConfig onFailure: " + error);
        // configFailCount is reset to 0 before each new file, so there are three retries and the
        // fourth failure reports -1.
        if (handler.bridge.configFailCount >= 3) {
            handler.bridge.notifyResponse(-1, error, handler.listener);
        } else {
            handler.bridge.configFailCount++;
            handler.fetchConfigFile(url, md5);
        }
    }

    @Override
    public void onSuccess(String data) {
        handler.bridge.logMessage("CroWuKongBridge#getConfig onSuccess: " + data);
        handler.deliverConfig(data);
    }
}
