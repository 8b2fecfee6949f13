/*
 * Serializable value that holds one forwarded message inside a combined forward: its sender,
 * conversation and message ids, creation time, nested content and a string-to-string extension
 * map. The fields are public and mutable, so direct field access and the getters read the same
 * state.
 */
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSUserId;

import java.io.Serializable;
import java.util.HashMap;

/**
 * @param sender 发送者的 DPSUserId
 * @param cid 会话的 cid
 * @param mid 消息的 mid
 * @param createdAt 消息的创建时间
 * @param combineContent 消息内容
 * @param extension 消息的扩展映射
 */
public final class AIMMsgCombineForward implements Serializable{
    /**
     * Fixed serialization id; changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = -8287429830716310790L;
    public DPSUserId sender = null;
    public String cid = null;
    public String mid = null;
    public long createdAt = 0;
    public AIMMsgInnerCombineContent combineContent = null;
    public HashMap<String, String> extension = null;
    /**
     * Each argument is stored as given, with no null checks, and the extension map reference is
     * kept rather than copied.
     */
    public AIMMsgCombineForward(DPSUserId sender, String cid, String mid, long createdAt, AIMMsgInnerCombineContent combineContent, HashMap<String, String> extension) {
        this.sender = sender;
        this.cid = cid;
        this.mid = mid;
        this.createdAt = createdAt;
        this.combineContent = combineContent;
        this.extension = extension;
    }
    /**
     *
     * @return cid 会话的 cid
     */
    public String getCid() {
        return cid;
    }
    public AIMMsgInnerCombineContent getCombineContent() {
        return combineContent;
    }
    public long getCreatedAt() {
        return createdAt;
    }
    public HashMap<String, String> getExtension() {
        return extension;
    }
    public String getMid() {
        return mid;
    }
    public  DPSUserId getSender() {
        return sender;
    }
    /**
     * Builds a one-line dump in field order; null fields print as "null", and nested objects print
     * through their own toString.
     */
    public String toString(){
        StringBuilder bf = new StringBuilder();
        bf.append("AIMMsgCombineForward{sender=");
        bf.append(sender);
        bf.append(",cid=");
        bf.append(cid);
        bf.append(",mid=");
        bf.append(mid);
        bf.append(",createdAt=");
        bf.append(createdAt);
        bf.append(",combineContent=");
        bf.append(combineContent);
        bf.append(",extension=");
        bf.append(extension);
        bf.append("}");
        return bf.toString();
    }
    /**
     * The no-arg constructor leaves every reference field null and createdAt at zero.
     */
    public AIMMsgCombineForward() {

    }

}
