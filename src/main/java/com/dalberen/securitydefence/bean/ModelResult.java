/*
 * Event delivered to the service delegate's onModelEvent. It carries the event type code and a
 * JSON result string that onResult has already stamped with sdk_ver and config_ver. It also
 * carries an attachment and a uuid; the uuid has no getter here.
 */
package com.dalberen.securitydefence.bean;

/**
 * 模型结果实体类
 */
public class ModelResult {

    /**
     * 触发的事件类型
     */
    private int dataCode;
    /**
     * 异常数据/事件结果
     */
    private String result;
    /**
     * 云端attachment
     */
    private String attachment;
    /**
     * 唯一id
     */
    private String uuid;

    public ModelResult(int dataCode, String result, String attachment, String uuid) {
        this.dataCode = dataCode;
        this.result = result;
        this.attachment = attachment;
        this.uuid = uuid;
    }

    public int getDataCode() {
        return dataCode;
    }

    public String getResult() {
        return result;
    }

    public String getAttachment() {
        return attachment;
    }
}
