package unnamed;

import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Uploads one file to Aliyun OSS with temporary (STS) credentials: a signed PUT of the bytes to
 * https://bucket.endpoint/object, using the OSS header signature (HMAC-SHA1 over the method,
 * content type, date, the security token header and the resource). Runs on the calling thread.
 */
public final class OssUploader {
    private static final String CONTENT_TYPE = "application/octet-stream";
    private static final int TIMEOUT_MS = 30 * 1000;

    /** The outcome of an upload: success, or the reason it failed. */
    public static final class UploadResult {
        public final boolean success;
        public final int statusCode;
        public final String message;

        public UploadResult(boolean success, int statusCode, String message) {
            this.success = success;
            this.statusCode = statusCode;
            this.message = message;
        }
    }

    private OssUploader() {
    }

    /**
     * Puts {@code content} as object {@code objectName} into {@code bucket}. The endpoint may carry
     * a scheme ("https://oss-cn-hangzhou.aliyuncs.com") or not; https is used when it has none.
     * Returns null when a required argument is missing.
     */
    public static UploadResult upload(String endpoint, String accessKeyId, String accessKeySecret,
                                      String securityToken, String bucket, String objectName, byte[] content) {
        if (isEmpty(endpoint) || isEmpty(accessKeyId) || isEmpty(accessKeySecret) || isEmpty(bucket)
                || isEmpty(objectName) || content == null) {
            return null;
        }
        String scheme = "https://";
        String host = endpoint;
        int schemeEnd = endpoint.indexOf("://");
        if (schemeEnd >= 0) {
            scheme = endpoint.substring(0, schemeEnd + 3);
            host = endpoint.substring(schemeEnd + 3);
        }
        while (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        String object = objectName.startsWith("/") ? objectName.substring(1) : objectName;

        String date = httpDate(new Date());
        StringBuilder toSign = new StringBuilder("PUT\n\n").append(CONTENT_TYPE).append('\n').append(date).append('\n');
        if (!isEmpty(securityToken)) {
            toSign.append("x-oss-security-token:").append(securityToken).append('\n');
        }
        toSign.append('/').append(bucket).append('/').append(object);

        HttpURLConnection connection = null;
        try {
            String signature = hmacSha1Base64(accessKeySecret, toSign.toString());
            URL url = new URL(scheme + bucket + "." + host + "/" + object);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("PUT");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(content.length);
            connection.setRequestProperty("Date", date);
            connection.setRequestProperty("Content-Type", CONTENT_TYPE);
            if (!isEmpty(securityToken)) {
                connection.setRequestProperty("x-oss-security-token", securityToken);
            }
            connection.setRequestProperty("Authorization", "OSS " + accessKeyId + ":" + signature);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(content);
            }
            int code = connection.getResponseCode();
            if (code >= 200 && code < 300) {
                return new UploadResult(true, code, "OK");
            }
            return new UploadResult(false, code, readError(connection, code));
        } catch (Exception e) {
            return new UploadResult(false, -1, String.valueOf(e.getMessage()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    static String hmacSha1Base64(String key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return Base64.encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    private static String httpDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(date);
    }

    private static String readError(HttpURLConnection connection, int code) {
        try (InputStream in = connection.getErrorStream()) {
            if (in == null) {
                return "HTTP " + code;
            }
            java.io.ByteArrayOutputStream buffer = new java.io.ByteArrayOutputStream();
            byte[] chunk = new byte[1024];
            int n;
            while ((n = in.read(chunk)) > 0 && buffer.size() < 4096) {
                buffer.write(chunk, 0, n);
            }
            return "HTTP " + code + ": " + buffer.toString("UTF-8");
        } catch (IOException e) {
            return "HTTP " + code;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
