// Stand-in for the push SDK's MsgDO (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package org.android.agoo.common;

public class MsgDO {
    public java.lang.Object evokeAppStatus;
    public java.lang.Object extData;
    public java.lang.Object fromPkg;
    public java.lang.Object messageSource;
    public java.lang.CharSequence msgIds;
    public java.lang.Object msgStatus;
    public java.lang.Object notifyEnable;
    public String reportStr;
    public MsgDO() {
    }
    public static org.android.agoo.common.MsgDO fromIntent(android.content.Intent a0) {
        return null;
    }
    public static java.lang.Object toJson(org.android.agoo.common.MsgDO a0) {
        return null;
    }
}
