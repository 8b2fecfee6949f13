/*
 * ASR outcome delivered through the service delegate's onASRResult. onASRResult fills sampleId,
 * text and timestamp from the asr_res_local object of the task's JSON, and passes the rest of that
 * JSON as data. All fields are final, but data is a mutable JSONObject held by reference.
 */
package com.dalberen.securitydefence.bean;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

public class SecurityDefenceASRResult {
    private final String sampleId;
    private final JSONObject data;
    private final String text;
    private final long timestamp;
    private final String uuid;

    public SecurityDefenceASRResult(String sampleId, JSONObject data, String text, long timestamp) {
        this.sampleId = sampleId;
        this.data = data;
        this.text = text;
        this.timestamp = timestamp;
        // A fresh random UUID is generated per instance, so two results built from identical input
        // still get different ids.
        this.uuid = UUID.randomUUID().toString();
    }

    public JSONObject getData() {
        return data;
    }

    public String getSampleId() {
        return sampleId;
    }

    public String getText() {
        return text;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public String toString() {
        return "SecurityDefenceASRResult{" +
                "sampleId='" + sampleId + '\'' +
                ", data=" + data +
                ", text='" + text + '\'' +
                ", timestamp=" + timestamp +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}
