package unnamed;

import android.text.TextUtils;

import com.valdevia.android.multicloud.api.IMultiCloudService;
import com.valdevia.android.multicloud.api.bean.ApiRequestConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Fetches the content-check model config: the url the config request goes to, and the download of
 * a config file, which must match its md5 when one is given.
 */
public class ConfigFetcher {
    public static final int TIMEOUT_MS = 15000;

    public static ConfigFetcher getInstance() {
        return Holder.INSTANCE;
    }

    /** The model config request url (domain + path of "SAFETY_GET_MODEL"). */
    public String getRequestUrl() {
        IMultiCloudService service = ServiceLookup.getDefaultImpl(IMultiCloudService.class);
        ApiRequestConfig config = service == null ? null : service.getApiRequestConfigByKey("SAFETY_GET_MODEL");
        return config == null ? "" : config.getDomain() + config.getPath();
    }

    /** Downloads the file off the main thread; the callback runs on that thread. */
    public void fetchConfig(final String url, final String md5, final Callback callback) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String data = download(url);
                    if (!TextUtils.isEmpty(md5) && !md5.equalsIgnoreCase(LowerCaseMd5Utils.md5(data))) {
                        callback.onFailure("md5 mismatch");
                        return;
                    }
                    callback.onSuccess(data);
                } catch (Exception e) {
                    callback.onFailure(String.valueOf(e.getMessage()));
                }
            }
        });
    }

    public static String download(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("http " + code);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    public interface Callback {
        void onSuccess(String data);

        void onFailure(String error);
    }

    public static class Holder {
        public static final ConfigFetcher INSTANCE = new ConfigFetcher();
    }
}
