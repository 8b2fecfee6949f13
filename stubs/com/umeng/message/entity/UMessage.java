// Stand-in for the push SDK's UMessage (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package com.umeng.message.entity;

public class UMessage {
    public java.lang.Object display_type;
    public java.lang.String title;
    public UMessage(org.json.JSONObject a0) {
    }
    public java.lang.Object getMsgId() {
        return null;
    }
    public java.lang.CharSequence getDisplayType() {
        return null;
    }
    public String getCustom() {
        return null;
    }
    public java.util.Map<String, String> getExtra() {
        return null;
    }
    public java.lang.String getContent() {
        return null;
    }
}
