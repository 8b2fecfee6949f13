// Stand-in for the face-verification SDK's AndroidClientConfig (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.config;

public class AndroidClientConfig {
    public java.util.HashMap<String, String> suitable;
    public String token;
    public AndroidClientConfig() {
    }
    public NavigatePage navi;
    public int ui;

    public NavigatePage getNavi() {
        return navi;
    }
    public int getUi() {
        return ui;
    }
    public com.dtf.face.config.Coll getColl() {
        return null;
    }
    public com.alibaba.fastjson.JSONObject getAlgorithm() {
        return null;
    }
    public com.dtf.face.config.SceneEnv getSceneEnv() {
        return null;
    }
    public java.util.ArrayList<com.dtf.face.config.SDKAction> getSdkActionList() {
        return null;
    }
    /** The upload settings; null until the server's config sets them. */
    public Upload upload;

    public Upload getUpload() {
        return upload;
    }

    public static class Upload {
        /** True when uploads go without encryption. */
        public boolean encryptionDegrade;
    }
    public com.alibaba.fastjson.JSONObject getSimpleFlags() {
        return null;
    }
}
