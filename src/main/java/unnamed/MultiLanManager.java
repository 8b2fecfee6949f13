/*
 * Resolves localized UI text for the verification screens from three sources in turn: app-supplied
 * config sections in configMap, per-type language JSON files cached under the app cache directory
 * in dtf/lang, then Android string resources in the chosen locale. Files are named
 * DTF_<type>_<LANG>_<version>.json. After a successful download, other versions for that language
 * are deleted, and a flag in Base64PrefsStore records whether the last download failed.
 * loadLanguageJson flattens the files into langCache keyed "<type>_<key>", while parseConfigJson
 * fills configMap with FACE_, DOC_, NFC_ and GUIDE_ keys. All state is static and shared. The
 * current language is the value FaceVerifyManager holds as its session id, which applyAppLanguage
 * can set.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dtf.face.baseverify.R;
import com.dtf.face.config.AndroidClientConfig;
import com.dtf.face.config.AndroidDocConfig;
import com.dtf.face.config.Coll;
import com.dtf.face.log.RecordService;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiLanManager {
    public static String faceKeyPrefix = "FACE_";
    public static String docKeyPrefix = "DOC_";
    public static String nfcKeyPrefix = "NFC_";
    public static String guideKeyPrefix = "GUIDE_";

    /**
     * Type names read once from the type_list array resource; clearLanguageCache does not reset
     * this.
     */
    public static List<String> langTypes;
    /**
     * Resources for the current language when it differs from the device locale tag, built lazily
     * by getStringValue.
     */
    public static Resources resources;
    /**
     * Strings from downloaded language files keyed "<type>_<key>"; null means not yet loaded,
     * while an empty map means loading ran and found nothing.
     */
    public static Map<String, Object> langCache;
    /**
     * App-supplied overrides keyed with the FACE_, DOC_, NFC_ or GUIDE_ prefixes; getConfigString
     * consults this before langCache.
     */
    public static Map<String, Object> configMap;
    /**
     * Set once getStringValue decides no separate locale is needed, so strings come from
     * ResourceUtil.getString3 with the context as given.
     */
    public static boolean useDefaultResources;

    /**
     * Copies each non-null key of json into langCache as prefix + "_" + key, overwriting earlier
     * values; does nothing before langCache exists.
     */
    public static void cacheJsonWithPrefix(JSONObject json, String prefix) {
        if (langCache == null || json == null) {
            return;
        }
        for (String key : json.keySet()) {
            if (key != null) {
                Object value = json.get(key);
                langCache.put(prefix + "_" + key, value);
            }
        }
    }

    /**
     * Normalizes the current tag: null or zh-hans (any case) becomes zh-CN, en-* en,
     * zh-HK/zh-TW/zh-hant zh-Hant, in or id-* id, ja-* ja, ko-* ko. Anything else passes through,
     * so "en-US" gives "en" and "fr-FR" stays "fr-FR".
     */
    public static String getSupportedLanguage() {
        String str = FaceVerifyManager.getInstance().getSessionId();
        if (str == null || "zh-hans".equalsIgnoreCase(str)) {
            str = "zh-CN";
        } else if (str.startsWith("en-")) {
            str = "en";
        } else if ("zh-HK".equals(str) || "zh-TW".equals(str) || "zh-hant".equals(str)) {
            str = "zh-Hant";
        } else if ("in".equals(str) || str.startsWith("id-")) {
            str = "id";
        } else if (str.startsWith("ja-")) {
            str = "ja";
        } else if (str.startsWith("ko-")) {
            str = "ko";
        }
        return str;
    }

    /**
     * Lookup order is langCache by key, then the string resource. A key found nowhere with
     * resourceId -1 yields an empty string.
     */
    public static String getStringValue(Context context, String key, int resourceId) {
        if (!TextUtils.isEmpty(key)) {
            if (langCache == null) {
                // loadLanguageJson leaves langCache non-null even when no file is found, so later
                // calls skip loading until clearLanguageCache resets it.
                loadLanguageJson(context);
            }
            if (langCache != null && langCache.containsKey(key)) {
                try {
                    return langCache.get(key).toString();
                } catch (JSONException excepion) {
                    //我们做兜底
                }
            }
        }

        if (resourceId != -1) {
            // The locale choice is made on the first resource lookup. A tag different from
            // DeviceInfoUtil.getLocaleTag gets its own Resources; otherwise the default path stays
            // fixed until clearLanguageCache.
            if (!useDefaultResources && resources == null) {
                String sessionId = FaceVerifyManager.getInstance().getSessionId();
                if (sessionId != null && !sessionId.equals(DeviceInfoUtil.getLocaleTag())) {
                    // If createLocaleResources returns null, resources stays null, this call
                    // returns "" and the next call tries again.
                    resources = DeviceInfoUtil.createLocaleResources(context, FaceVerifyManager.getInstance().getSessionId());
                } else {
                    useDefaultResources = true;
                }
            }
            if (useDefaultResources) {
                return ResourceUtil.getString3(context, resourceId);
            } else {
                Resources resource2 = resources;
                return resource2 == null ? "" : resource2.getString(resourceId);
            }
        } else {
            return "";
        }
    }


    /**
     * Returns the text between the last "_" and the last ".": "DTF_T_EN_v1.json" gives "v1". A
     * name without a dot makes substring throw, which is recorded and yields "".
     */
    public static String parseFileVersion(String filename) {
        try {
            return filename.substring(0, filename.lastIndexOf(".")).substring(filename.lastIndexOf("_") + 1);
        } catch (StringIndexOutOfBoundsException e) {
            RecordService.getInstance().recordEvent(4, "MultiLanException", "errMsg", RecordService.getStackTraceString(e));
            return "";
        }
    }

    /**
     * Strips the "DTF_<type>_" prefix and returns what precedes the last remaining "_". For type
     * T, "DTF_T_EN_v1.json" becomes "EN_v1.json" and returns "EN". Names not containing the type,
     * or with no "_" past position 0, give "".
     */
    public static String parseLangFromName(String filename, String lanType) {
        if (filename.contains(lanType)) {
            filename = filename.replace("DTF_" + lanType + "_", "");
            int index = filename.lastIndexOf("_");
            if (index > 0) {
                return filename.substring(0, index);
            }
        }
        return "";
    }

    /**
     * Reads the file's "version" field and renames the file by putting that value in place of the
     * v000000 placeholder in its path, so DTF_T_EN_v000000.json becomes DTF_T_EN_v3.json for
     * version v3. The version is returned only if the rename succeeds. An unreadable file reads as
     * an empty object and gives "".
     */
    public static String renameLangFileByVersion(File file) {
        try {
            JSONObject json = readJsonFile(file);
            if (json.containsKey("version")) {
                String version = json.getString("version");
                if (file.renameTo(new File(file.getAbsolutePath().replace("v000000", version))))
                    return version;
            }
        } catch (JSONException e) {
        }
        return "";
    }

    /**
     * Deletes each cached file whose name parses, for this type, to sessionId in upper case with a
     * version other than version; with version v2, DTF_T_EN_v1.json is removed and
     * DTF_T_EN_v2.json kept.
     */
    public static void cleanOtherVersions(final Context context, final String sessionId, String version, String langType) {
        if (context == null) {
            return;
        }
        File[] files = new File(context.getCacheDir(), "/dtf/lang/").listFiles();
        if (files != null) {
            for (File file : files) {
                String filename = file.getName();
                String fileVersion = parseFileVersion(filename);
                String lan = parseLangFromName(filename, langType);
                if (sessionId.toUpperCase().equals(lan) && !fileVersion.equals(version)) {
                    RecursiveFileDeleter.deleteFile(file);
                }
            }
        }
    }


    /**
     * Resets the cached strings, locale Resources, config and locale decision only when
     * ActivityStack reports no activities, so open screens keep their text; the next lookup redoes
     * the locale choice and file load.
     */
    public static void clearLanguageCache() {
        boolean hasActivity = ActivityStack.getInstance().hasActivities();
        if (!hasActivity) {
            langCache = null;
            resources = null;
            configMap = null;
            useDefaultResources = false;
        }
    }

    /**
     * Flattens one language file into langCache, where sessionId carries the type. A nested
     * object's entries move up one level and its own key is dropped, so
     * {"x":{"title":"Hi"},"ok":"OK"} with type T gives T_title and T_ok.
     */
    public static void cacheJsonEntries(JSONObject json, String sessionId) {
        for (String key : json.keySet()) {
            Object value = json.get(key);
            if (value instanceof JSONObject) {
                cacheJsonWithPrefix((JSONObject) value, sessionId);
            } else {
                synchronized (langCache) {
                    langCache.put(sessionId + "_" + key, value);
                }
            }
        }
    }


    /**
     * A key present in configMap wins over language files and resources and is returned through
     * String.valueOf.
     */
    public static String getConfigString(Context context, String key, int resourceId) {
        return configMap != null && configMap.containsKey(key) ? String.valueOf(configMap.get(key)) : getStringValue(context, key, resourceId);
    }


    /**
     * With a blank version or the v000000 placeholder, any cached file of this type and language
     * counts, whatever its version. With a concrete version, only the exact name
     * DTF_<type>_<LANG>_<version>.json counts.
     */
    public static boolean hasLangFile(Context context, String localVersion, String sessionId, String langType) {
        if (context == null) {
            return false;
        } else {
            File langDir;
            if (StringUtils2.isBlank(localVersion) || "v000000".equals(localVersion)) {
                langDir = new File(context.getCacheDir() + "/dtf/lang/");
                if (!langDir.exists()) {
                    return false;
                }

                File[] files = langDir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        String filename = file.getName();
                        String lan = parseLangFromName(filename, langType);
                        if (lan.equals(sessionId.toUpperCase())) {
                            return true;
                        }
                    }
                }
                return false;
            } else {
                String filename = String.format("DTF_%s_%s_%s.json", langType, sessionId.toUpperCase(), localVersion);
                File file = new File(context.getCacheDir() + "/dtf/lang/", filename);
                return file.exists();
            }
        }
    }

    /**
     * Returns the version parsed from the first listed file whose name, for this type, gives lang
     * in upper case; returns "" when none matches or context is null.
     */
    public static String getLangVersion(Context context, String lang, String langType) {
        if (context == null) {
            return "";
        }
        File[] files = new File(context.getCacheDir(), "/dtf/lang/").listFiles();
        if (files != null) {
            for (File file : files) {
                String version = file.getName();
                String langName = parseLangFromName(version, langType);
                if (lang.toUpperCase().equals(langName)) {
                    return parseFileVersion(version);
                }

            }
        }
        return "";
    }


    /**
     * Fetches one language file when hasLangFile finds none for the requested version. A blank
     * localVersion becomes the placeholder, which any cached version satisfies, so only a concrete
     * version not yet on disk forces a refresh.
     */
    public static void downloadLangFile(final Context context, String localVersion, final String sessionId, final String langType) {
        final String targetVersion = StringUtils2.isBlank(localVersion) ? "v000000" : localVersion;

        if (!hasLangFile(context, targetVersion, sessionId, langType) && context != null) {
            String serverUrl = ResourceUtil.getString3(context, R.string.dtf_multi_lan_download_url);
            if (TextUtils.isEmpty(serverUrl)) {
                return;
            }

            final String filename = String.format("DTF_%s_%s_%s.json", langType, sessionId.toUpperCase(), targetVersion);
            // The string resource serves as a format filled with the lower-cased type and the tag
            // as given, while the file name upper-cases the tag.
            final String urlStr = String.format(serverUrl, langType.toLowerCase(), sessionId);

            File jsonFileDir = new File(context.getCacheDir() + "/dtf/lang/");
            if (!jsonFileDir.exists()) {
                jsonFileDir.mkdirs();
            }
            final File jsonFile = new File(jsonFileDir.getAbsolutePath(), filename);

            try {
                ThreadManager.execute(new Runnable() {
                    @Override
                    public void run() {
                        // On success, a file fetched under the placeholder is renamed to its
                        // embedded version; then other versions for this language and type are
                        // removed.
                        if (FileDownloader.downloadFile(urlStr, context.getCacheDir() + "/dtf/lang/", filename, null, 0)) {
                            if ("v000000".equals(targetVersion)) {
                                String version = MultiLanManager.renameAndGetVersion(jsonFile);
                                if (!StringUtils2.isBlank(version)) {
                                    MultiLanManager.deleteOldLangFiles(context, sessionId, version, langType);
                                }
                            } else {
                                MultiLanManager.deleteOldLangFiles(context, sessionId, targetVersion, langType);
                            }
                            // The "<type>_<tag>" flag records whether the last download failed;
                            // ensureLangFile downloads again while it is true.
                            Base64PrefsStore.putBoolean(String.format("%s_%s", langType, sessionId), false);
                        } else {
                            Base64PrefsStore.putBoolean(String.format("%s_%s", langType, sessionId), true);
                            RecordService.getInstance().recordEvent(4, "MultiLanException", "downloadErrMsg", urlStr);
                        }
                    }
                });
            } catch (Exception e) {
                // If execute throws, the target file is deleted, the error recorded and the same
                // failure flag set.
                RecursiveFileDeleter.deleteFile(jsonFile);
                RecordService.getInstance().recordEvent(4, "MultiLanException", "DownloadErrMsg", e.getMessage());
                Base64PrefsStore.putBoolean(String.format("%s_%s", langType, sessionId), true);
            }
        }
    }

    /**
     * Accepts a language from the app's extra params only when it is one of seven exact tags.
     * Anything else, such as "en-US", is logged with acceptConfig 0 and leaves the current
     * language unchanged.
     */
    public static void applyAppLanguage(Map<String, Object> extParams, String caller) {
        if (extParams != null && extParams.containsKey("ext_params_key_languageFromApp")) {
            Object object = extParams.get("ext_params_key_languageFromApp");
            if (object instanceof String) {
                String languageFromApp = (String) object;
                if (!TextUtils.isEmpty(languageFromApp)) {

                    boolean accepted = false;
                    if ("zh-CN".equals(languageFromApp) || "zh-HK".equals(languageFromApp) ||
                            "zh-TW".equals(languageFromApp) || "en".equals(languageFromApp) || "in".equals(languageFromApp) || "ja".equals(languageFromApp) || "ko".equals(languageFromApp)) {
                        accepted = true;
                    }
                    // Logged for every non-empty string value, accepted or not, with NONE standing
                    // in for a null caller.
                    RecordService.getInstance().recordEvent(4, "zimLan", "status", "init", "caller", caller == null ? "NONE" : caller, "acceptConfig", accepted ? "1" : "0", "value", languageFromApp);
                    if (accepted) {
                        FaceVerifyManager.getInstance().setSessionId(languageFromApp);
                    }
                }
            }
        }

    }

    /**
     * Parses the file as a JSON object; a missing file, or any exception (which is recorded),
     * yields a new empty object.
     */
    public static JSONObject readJsonFile(File file) {
        try {
            if (file.exists()) {
                InputStream bufferedReader = new FileInputStream(file);
                String fileContent = StreamUtils.readString(bufferedReader);
                JSONObject json = JSON.parseObject(fileContent);
                bufferedReader.close();
                return json;
            }
        } catch (Exception e) {
            RecordService.getInstance().recordEvent(4, "MultiLanException", "errMsg", RecordService.getStackTraceString(e));
        }
        return new JSONObject();
    }

    /**
     * Loads custom UI text. sourceType 0 parses source as JSON text, 1 reads it as a file path,
     * and 2 opens it as an asset of the app context. Returns the collected error text, empty on
     * success.
     */
    public static String loadConfigFromSource(int sourceType, String source) {
        RecordService.getInstance().recordEvent(2, "customContent", "type", "text");
        JSONObject config = new JSONObject();
        StringBuilder errorMessage = new StringBuilder();
        if (sourceType == 0) {
            try {
                config = JSON.parseObject(source);
            } catch (Throwable e) {
                // A parse error nulls config, so configMap keeps its previous contents.
                config = null;
                errorMessage.append("格式非法");
            }
        } else if (2 == sourceType) {
            try {
                InputStream inputStream = FaceVerifyManager.getInstance().getAppContext().getAssets().open(source);
                String fileContent = StreamUtils.readString(inputStream);
                config = JSON.parseObject(fileContent);
            } catch (Throwable e) {
                errorMessage.append(RecordService.getStackTraceString(e));
                RecordService.getInstance().recordException(e);
            }
        } else if (1 == sourceType) {
            try {
                // readJsonFile records its own errors and returns an empty object, so a bad path
                // empties configMap rather than leaving it unchanged.
                config = readJsonFile(new File(source));
            } catch (Throwable e) {
                errorMessage.append(RecordService.getStackTraceString(e));
                RecordService.getInstance().recordException(e);
            }
        } else {
            // An unknown type returns before configMap is touched.
            return errorMessage.append("参数类型非法").toString();
        }

        if (config != null) {
            parseConfigJson(config);
        }
        return errorMessage.toString();
    }


    /**
     * Rebuilds configMap from scratch, even for null input. Only object-valued sections named
     * guideConfig, faceConfig, docConfig or nfcConfig are copied, with their keys prefixed, so
     * {"faceConfig":{"title":"Hi"}} yields FACE_title = Hi.
     */
    public static void parseConfigJson(JSONObject config) {
        configMap = new HashMap<>();
        if (config != null) {
            for (String key : config.keySet()) {
                if (!(config.get(key) instanceof Map)) {
                    continue;
                }
                JSONObject jsonObject = config.getJSONObject(key);
                if (jsonObject == null) {
                    continue;
                }
                if ("guideConfig".equals(key)) {
                    // The guide section also goes to FaceVerifyManager as extra params before its
                    // keys are copied.
                    FaceVerifyManager.getInstance().addExtraParams(jsonObject);
                    for (String guideKey : jsonObject.keySet()) {
                        configMap.put(guideKeyPrefix + guideKey, jsonObject.get(guideKey));
                    }
                } else if ("faceConfig".equals(key)) {
                    for (String faceKey : jsonObject.keySet()) {
                        configMap.put(faceKeyPrefix + faceKey, jsonObject.get(faceKey));
                    }
                } else if ("docConfig".equals(key)) {
                    for (String docKey : jsonObject.keySet()) {
                        configMap.put(docKeyPrefix + docKey, jsonObject.get(docKey));
                    }
                } else if ("nfcConfig".equals(key)) {
                    for (String nfcKey : jsonObject.keySet()) {
                        configMap.put(nfcKeyPrefix + nfcKey, jsonObject.get(nfcKey));
                    }
                }
            }
        }

    }

    /**
     * Looks up FACE_<name>; when UiConfigManager.getCustomUiError returns non-null, configMap is
     * bypassed and only language files and resources are used.
     */
    public static String getFaceString(Context context, String name, int resourceId) {
        name = faceKeyPrefix + name;
        return UiConfigManager.getCustomUiError() == null ? getConfigString(context, name, resourceId) : getStringValue(context, name, resourceId);
    }


    /**
     * Downloads this type's file for the tag when the last attempt failed or no version is cached,
     * and likewise keeps an English fallback. Both use the placeholder, so any cached version
     * suffices.
     */
    public static void ensureLangFile(Context context, String sessionId, String langType) {
        if (Base64PrefsStore.getBoolean(String.format("%s_%s", langType, sessionId), false) || !MultiLanManager.hasLangFile(context, null, sessionId, langType)) {
            MultiLanManager.downloadLangFile(context, "v000000", sessionId, langType);
        }

        if (!MultiLanManager.hasLangFile(context, null, "en", langType)) {
            MultiLanManager.downloadLangFile(context, "v000000", "en", langType);
        }

    }

    /**
     * Same lookup as getStringValue, with the arguments in the other order.
     */
    public static String getStringByKey(Context context, int resourceId, String key) {
        return getStringValue(context, key, resourceId);
    }

    /**
     * Runs ensureLangFile for the current tag over every configured type.
     */
    public static void ensureAllLangFiles(Context context) {
        String sessionId = FaceVerifyManager.getInstance().getSessionId();
        for (String mSession : getLangTypes(context)) {
            MultiLanManager.ensureLangFile(context, sessionId, mSession);
        }

    }


    /**
     * GUIDE_ counterpart of getFaceString, with the same configMap bypass.
     */
    public static String getGuideString(Context context, int resourceId, String key) {
        key = guideKeyPrefix + key;
        return UiConfigManager.getCustomUiError() == null ? getConfigString(context, key, resourceId) : getStringValue(context, key, resourceId);
    }

    /**
     * Fills langCache from the cached files and returns the JSON object read last, or an empty one
     * when nothing was read.
     */
    public static JSONObject loadLanguageJson(Context context) {
        if (langCache == null) {
            // Double-checked creation on the class lock, so concurrent first callers find one map.
            synchronized (MultiLanManager.class) {
                if (langCache == null) {
                    langCache = new HashMap<>();
                }
            }
        }

        String currentSession = FaceVerifyManager.getInstance().getSessionId();

        //检查每种类型是否都有本地语言文件，当前语言缺失时改用英文，英文也缺失则不加载
        boolean needUseDefaultFile = true;
        // Once any type lacks a file in the current language, currentSession switches to en for
        // the remaining checks and for loading, so every type is then read in English. If English
        // is missing too, nothing is loaded.
        for (String langType : getLangTypes(context)) {
            String version = getLangVersion(context, currentSession, langType);
            if (StringUtils2.isBlank(version)) {
                currentSession = "en";
                version = getLangVersion(context, "en", langType);
            }
            if (StringUtils2.isBlank(version)) {
                needUseDefaultFile = false;
                break;
            }
        }

        JSONObject jsonObject = new JSONObject();
        if (needUseDefaultFile && context != null) {
            for (String langType : getLangTypes(context)) {
                try {
                    String version = getLangVersion(context, currentSession, langType);
                    File file = new File(context.getCacheDir() + "/dtf/lang/", String.format("DTF_%s_%s_%s.json", langType, currentSession.toUpperCase(), version));
                    jsonObject = readJsonFile(file);
                    // Each file's entries are merged under its own type prefix.
                    cacheJsonEntries(jsonObject, langType);
                } catch (JSONException e) {
                }
            }
        }

        return jsonObject;
    }

    public static void deleteOldLangFiles(Context context, String sessionId, String version, String langType) {
        cleanOtherVersions(context, sessionId, version, langType);
    }

    public static String renameAndGetVersion(File jsonFile) {
        return renameLangFileByVersion(jsonFile);
    }

    /**
     * Requests every type's files for the current tag at the version from remote config.
     */
    public static void downloadAllLangFiles(Context context) {
        final String sessionId = FaceVerifyManager.getInstance().getSessionId();
        for (final String langType : getLangTypes(context)) {
            downloadLangFiles(context, sessionId, langType);
        }

    }

    /**
     * Requests the tag's file and, unless the tag is en, the English one at the same version; a
     * blank version becomes the placeholder inside downloadLangFile.
     */
    public static void downloadLangFiles(Context context, String sessionId, String langType) {
        String version = getMultiLangVersion(langType);
        MultiLanManager.downloadLangFile(context, version, sessionId, langType);
        if (!"en".equals(sessionId)) {
            MultiLanManager.downloadLangFile(context, version, "en", langType);
        }
    }

    /**
     * Reads the type_list array on first call and keeps it for the life of the process, guarded by
     * a double-checked lock on the class.
     */
    public static List<String> getLangTypes(Context context) {
        if (langTypes == null) {
            synchronized (MultiLanManager.class) {
                if (langTypes == null) {
                    langTypes = Arrays.asList(ResourceUtil.getStringArray2(context, R.array.type_list));
                }
            }
        }

        return langTypes;
    }

    /**
     * Prefers a non-empty multiLangVer from the Android client config. Otherwise it takes the
     * document config's value as is, or "" when that config or its coll is absent.
     */
    public static String getMultiLangVersion(String type) {
        AndroidClientConfig androidClientConfig = FaceVerifyManager.getInstance().getAndroidClientConfig();
        if (androidClientConfig != null) {
            Coll coll = androidClientConfig.getColl();
            if (coll != null) {
                String version = coll.multiLangVer;
                if (!TextUtils.isEmpty(version)) {
                    return version;
                }
            }
        }

        AndroidDocConfig docConfig = FaceVerifyManager.getInstance().getDocConfigOrNull();
        if (docConfig != null) {
            Coll coll = docConfig.getColl();
            return coll != null ? coll.multiLangVer : "";
        } else {
            return "";
        }
    }

}
