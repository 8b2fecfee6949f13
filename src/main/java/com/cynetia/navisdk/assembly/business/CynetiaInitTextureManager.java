package com.cynetia.navisdk.assembly.business;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.amap.api.services.support.PairConcat;
import com.amap.api.services.support.BusinessLog;
import com.cynetia.navisdk.slog.SExceptionLog;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能描述：初始化贴图
 */
public class CynetiaInitTextureManager {

    private static final String TAG = "CynetiaInitTextureManager";
    private static final String HTTP_TEXTURE_PREFIX = "https://";
    private static final String PATH_TEXTURE_PREFIX = "path://";
    private static final String LOCAL_TEXTURE_SUFFIX = "?android_local_bitmap";
    /**
     * Scene type to (texture id to path); the stored path is the one from the params before
     * rewriting.
     */
    private final HashMap<Integer, HashMap<Integer, String>> mSceneTypeMap;
    private ICynetiaTextureBitmapListener mTextureBitmapListener;

    private CynetiaInitTextureManager() {
        mSceneTypeMap = new HashMap<>();
    }

    public static CynetiaInitTextureManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public Bitmap getAjxBitmap(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // Returns null when no listener is set, the same as for an empty path.
        if (mTextureBitmapListener != null) {
            return mTextureBitmapListener.getTextureBitmap(path);
        }
        return null;
    }

    public byte[] getAjxFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (mTextureBitmapListener != null) {
            return mTextureBitmapListener.getFile(path);
        }
        return null;
    }

    public String getHttpTextureUrl(String textureUrl) {
        if (TextUtils.isEmpty(textureUrl)) {
            return textureUrl;
        }
        if (textureUrl.startsWith("path")) {
            textureUrl = textureUrl.replace(PATH_TEXTURE_PREFIX, HTTP_TEXTURE_PREFIX);
            boolean rear = false;
            if(textureUrl.endsWith("\\")) {
                textureUrl = textureUrl.substring(0, textureUrl.length() - 1);
                rear = true;
            }
            textureUrl = PairConcat.concat(textureUrl, LOCAL_TEXTURE_SUFFIX);
            if (rear) {
                textureUrl  = PairConcat.concat(textureUrl, "\\");
            }
        }
        return textureUrl;
    }

    public String getInitTexturePath(int sceneType, int textureId) {
        if (mSceneTypeMap.containsKey(sceneType)) {
            HashMap<Integer,String> textureInfoMap = mSceneTypeMap.get(sceneType);
            // Returns null when the scene is known but the id is not.
            return textureInfoMap.get(textureId);
        }
        return null;
    }

    public String getLocalTextureUrl(String textureUrl) {
        if (TextUtils.isEmpty(textureUrl)) {
            return textureUrl;
        }
        if (textureUrl.startsWith("http")) {
            textureUrl = textureUrl.replace(HTTP_TEXTURE_PREFIX, PATH_TEXTURE_PREFIX);
            textureUrl = textureUrl.replace(LOCAL_TEXTURE_SUFFIX, "");
        }
        return textureUrl;
    }

    public boolean isInitTextureId(int sceneType, int textureId) {
        if (mSceneTypeMap.containsKey(sceneType)) {
            HashMap<Integer,String> textureInfoMap = mSceneTypeMap.get(sceneType);
            return textureInfoMap.containsKey(textureId);
        }
        return false;
    }

    /**
     * Returns the input unchanged when there is no "sceneType" or when parsing fails; a failure
     * after some entries were stored leaves those entries in the map.
     */
    public String putParams(String params) {
        BusinessLog.info(TAG, "putParams", params);
        String result = params;
        try {
            JSONObject paramObj = new JSONObject(params);
            if (paramObj.has("sceneType")) {
                int sceneType = paramObj.getInt("sceneType");
                HashMap<Integer, String> textureInfoMap;
                // A scene seen before is merged into its existing map, and a repeated id
                // overwrites the earlier path.
                if (mSceneTypeMap.containsKey(sceneType)) {
                    textureInfoMap = mSceneTypeMap.get(sceneType);
                } else {
                    textureInfoMap = new HashMap<>();
                    mSceneTypeMap.put(sceneType, textureInfoMap);
                }
                JSONArray textureInfoArr = paramObj.getJSONArray("textureInfo");
                JSONArray tmpTextureInfoArr = new JSONArray();
                for (int i = 0; i < textureInfoArr.length(); i++) {
                    JSONObject textureInfo = textureInfoArr.getJSONObject(i);
                    String textureUrl = textureInfo.optString("path");
                    // The rewritten path goes into the returned JSON, while the original path is
                    // what gets stored in the map.
                    textureInfo.put("path", getHttpTextureUrl(textureUrl));
                    tmpTextureInfoArr.put(textureInfo);
                    // A missing "id" reads as 0 and a missing "path" as the empty string.
                    int id = textureInfo.optInt("id");
                    textureInfoMap.put(id, textureUrl);
                }
                paramObj.put("textureInfo", tmpTextureInfoArr);
                result = paramObj.toString();
            }
        } catch (Exception e) {
            SExceptionLog.e(TAG, "putParams", e);
        }
        return result;
    }

    public void setTextureBitmapListener(ICynetiaTextureBitmapListener textureBitmapListener) {
        this.mTextureBitmapListener = textureBitmapListener;
    }

    public static class SingletonHolder {
        private static final CynetiaInitTextureManager INSTANCE = new CynetiaInitTextureManager();

        private SingletonHolder() {
        }
    }
}
