/*
 * Holds the app's configuration in two layers: a string map parsed from a JSON asset, and a
 * runtime value store for values set while the app runs. The usual path starts with
 * readAssetConfig. Its result goes to fromJson, which flattens the JSON into strings with
 * parseJsonMap and builds the instance. Parsed values are read through getConfig and its aliases.
 * Runtime values go in through putValue and come out through getOrDefault, both of which lock on
 * the store. getConfigUrl and getConfigKey prefer a runtime value and fall back to the parsed one.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App的配置信息
 *
 */

public class AppConfig {
    /**
     * Parsed values keyed by name. The constructor adds a derived "dibv" entry, so the map passed
     * in must accept put.
     */
    public final Map<String, String> config;

    /**
     * Runtime values. putValue and getOrDefault synchronize on this object.
     */
    public final ValueStore cache = new ValueStore();

    /**
     * Requires a "versionName" entry; without one, substring runs on null and throws.
     */
    public AppConfig(Map<String, String> config) {
        this.config = config;
        String versionName = config.get("versionName");
        // Keeps the text after the last dot, e.g. "3.2.15" gives "15". With no dot, lastIndexOf
        // returns -1, so the whole name is kept.
        config.put("dibv", versionName.substring(versionName.lastIndexOf(".") + 1));
    }

    public static AppConfig fromJson(String json) {
        Map<String, String> map = parseJsonMap(json);
        return new AppConfig(map);
    }

    /**
     * Joins the asset's lines with no separator, so line breaks are dropped. An IOException is
     * printed, and whatever was read so far is returned, possibly an empty string.
     */
    public static String readAssetConfig(Context context) {
        StringBuilder configBuilder = new StringBuilder();
        String line;
        try {
            InputStream inputStream = context.getAssets().open("app_config");
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            while ((line = reader.readLine()) != null) {
                configBuilder.append(line);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return configBuilder.toString();
    }

    /**
     * Only the JSONObject constructor can throw here, so malformed input yields an empty map, just
     * as null or empty input does. optString turns numbers, booleans and nested values into their
     * string form.
     */
    public static Map<String, String> parseJsonMap(String json) {
        Map<String, String> map = new HashMap<>(20);
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String key = it.next();
                map.put(key, jsonObject.optString(key));
            }
        } catch (JSONException e) {
            // ignore
        }
        return map;
    }


    @ColorInt
    public int getColor(String key) {
        String color = getConfig(key);
        return RgbaColorUtils.parseColor(color);
    }

    public boolean isAnyOneApp() {
        // True if any of the three flags is "true" in any letter case; a missing key parses as
        // false.
        return Boolean.parseBoolean(getConfig("isOneApp")) || Boolean.parseBoolean(getConfig("isCruiseOneApp")) || Boolean.parseBoolean(getConfig("isEtravelOneApp"));
    }


    public String getToken() {
        return getOrDefault("token", "");
    }

    public void setAgreePrivacy(boolean newState) {
        // Stores the flag in the runtime store, where isAgreePrivacy reads it back through
        // getOrDefault.
        cache.put("isAgreePrivacy", newState);
    }


    /**
     * When the store reports the key through hasKey, its value is returned as is, even if null, so
     * the default only covers missing keys. The cast is unchecked, so a stored value of another
     * type fails where the caller uses it.
     */
    @SuppressWarnings("unchecked")
    public <T> T getOrDefault(String key, T defaultValue) {
        synchronized (cache) {
            if (cache.hasKey(key)) {
                return (T) cache.getValue(key);
            }
            return defaultValue;
        }
    }

    public Drawable getAppIcon(Context context) {
        // Loads the icon resource declared for the application.
        return ContextCompat.getDrawable(context, context.getApplicationInfo().icon);
    }

    @IdRes
    public int getAppIconRes(Context context) {
        return context.getApplicationInfo().icon;
    }

    public String getAppName(Context context) {
        int stringId = context.getApplicationInfo().labelRes;
        return context.getString(stringId);
    }

    /**
     * A configured terminalId other than "-1" wins, e.g. "12" returns "12"; a missing key returns
     * null here, since null is not "-1". For "-1", the cruise and etravel flags count only when
     * isOneApp is "true": isOneApp plus isCruiseOneApp gives "6", isOneApp plus isEtravelOneApp
     * gives "8", isOneApp alone gives "4", and anything else gives "1".
     */
    public String getTerminalId() {
        String terminalId = getConfig("terminalId");
        if (!"-1".equals(terminalId)) {
            return terminalId;
        }
        if ("true".equals(getConfig("isOneApp"))) {
            if ("true".equals(getConfig("isCruiseOneApp"))) {
                return "6";
            }
            if ("true".equals(getConfig("isEtravelOneApp"))) {
                return "8";
            }
            return "4";

        }
        return "1";
    }

    public String getApiHost() {
        // A runtime "changeHost" value replaces apiHost only when isAjxDebug is on and the value
        // is non-empty.
        if (isAjxDebug()) {
            String host = getOrDefault("changeHost", "");
            if (!TextUtils.isEmpty(host)) {
                return host;
            }
        }

        return getConfig("apiHost");
    }

    public String getChannel() {
        // Uses the runtime "channel" value if it is non-empty, else the literal "app".
        String appChannel = getOrDefault("channel", "");
        if (!TextUtils.isEmpty(appChannel)) {
            return appChannel;
        }
        return "app";
    }

    /**
     * 配置项
     *
     * @param key          配置Key
     * @param defaultValue 默认值
     */
    public String getConfigOrDefault(String key, String defaultValue) {
        // containsKey is checked rather than a null result, so a key stored with a null value
        // returns null, not the default.
        if (config.containsKey(key)) {
            return config.get(key);
        }
        return defaultValue;
    }

    public boolean isAgreePrivacy() {
        // 隐私政策
        return getOrDefault("isAgreePrivacy", false);
    }

    public String getConfig(String key) {
        return config.get(key);
    }

    public boolean isAjxDebug() {
        // Case-insensitive match against "true"; a missing key gives false.
        return Boolean.valueOf(getConfig("isAjxDebug"));
    }

    public void putValue(@NonNull String key, @Nullable Object value) {
        synchronized (cache) {
            cache.put(key, value);
        }
    }

    // ---- the forms the modules read and write the config in ----

    /** A value of the parsed config. */
    public String getString(String key) {
        return getConfig(key);
    }

    public String getStringConfig(String key) {
        return getConfig(key);
    }

    public String getConfigValue(String key) {
        return getConfig(key);
    }

    public String getConfigValue(String key, String defaultValue) {
        return getConfigOrDefault(key, defaultValue);
    }

    public String getValue(String key) {
        return getConfig(key);
    }

    /** A value set while the app runs (see putValue), or the default. */
    public String getString(String key, String defaultValue) {
        // Reads the runtime store, not the parsed map, and converts any non-null value with
        // String.valueOf, e.g. a stored Long 5 gives "5".
        Object value = getOrDefault(key, null);
        return value == null ? defaultValue : String.valueOf(value);
    }

    public Integer getInteger(String key, int defaultValue) {
        Object value = getOrDefault(key, null);
        // Any Number is narrowed with intValue, e.g. a stored Long 3000000000 becomes -1294967296.
        // Non-numbers and missing keys give the default.
        return value instanceof Number ? Integer.valueOf(((Number) value).intValue()) : Integer.valueOf(defaultValue);
    }

    public Object getValue(String key, Object defaultValue) {
        return getOrDefault(key, defaultValue);
    }

    public void setValue(String key, Object value) {
        putValue(key, value);
    }

    public void putString(String key, String value) {
        putValue(key, value);
    }

    public void putLong(String key, long value) {
        putValue(key, value);
    }

    public boolean isDebug() {
        return isAjxDebug();
    }

    public boolean isDebugEnabled() {
        return isAjxDebug();
    }

    public boolean isDebugMode() {
        return isAjxDebug();
    }

    public boolean isPrivacyAgreed() {
        return isAgreePrivacy();
    }

    public void setPrivacyAgreed(boolean agreed) {
        setAgreePrivacy(agreed);
    }

    public void setFirstRequested(boolean firstRequested) {
        putValue("isFirstRequested", firstRequested);
    }

    public String getAppEid() {
        return getConfig("eid");
    }

    /** The url of the model config last fetched, else the configured one. */
    public String getConfigUrl() {
        // A runtime value stored under "configUrl" overrides the parsed one. The parsed value is
        // still looked up, because it is evaluated as the default argument.
        return getOrDefault("configUrl", getConfig("configUrl"));
    }

    public String getConfigKey() {
        return getOrDefault("configKey", getConfig("configKey"));
    }

    /** The terminal crash reports name: the terminal id. */
    public String getTerminalName() {
        String terminalId = getTerminalId();
        // Maps a null terminal id, which getTerminalId returns when the key is missing, to an
        // empty string.
        return terminalId == null ? "" : terminalId;
    }

    public Drawable getIconDrawable(Context context) {
        return getAppIcon(context);
    }

    /** The free space of the app's data partition, e.g. "剩余空间12.5MB，". */
    public String getFreeSpaceText(Context context) {
        long free = context.getFilesDir().getUsableSpace();
        // getUsableSpace gives bytes, e.g. 13107200 / 1024 / 1024 = 12.5. It is formatted with one
        // decimal under Locale.US, so the decimal separator is a dot whatever the device locale.
        return String.format(java.util.Locale.US, "剩余空间%.1fMB，", free / 1024.0 / 1024.0);
    }
}
