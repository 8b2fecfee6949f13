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
    /** The message record that an intent carries, under the extras the receiver reads. */
    public static org.android.agoo.common.MsgDO fromIntent(android.content.Intent a0) {
        MsgDO msgDO = new MsgDO();
        msgDO.msgIds = a0.getStringExtra("msg_id");
        msgDO.extData = a0.getStringExtra("extData");
        msgDO.messageSource = a0.getStringExtra("message_source");
        msgDO.reportStr = a0.getStringExtra("report");
        msgDO.fromPkg = a0.getStringExtra("source");
        return msgDO;
    }
    public static java.lang.Object toJson(org.android.agoo.common.MsgDO a0) {
        return null;
    }
}
