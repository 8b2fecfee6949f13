/*
 * Holds one chat result of a keyword search: an AIMMessage paired with a list of
 * AIMSearchHighlightRange values. Both are kept in public fields that the getters and toString
 * read directly, and the class is Serializable.
 */
package com.alibaba.dingpaas.aim;

import java.io.Serializable;
import java.util.ArrayList;

public final class AIMSearchChatResult implements Serializable {
    private static final long serialVersionUID = 6581211062623079970L;

    /**
     * Stores the caller's list reference itself rather than a copy, and accepts null for either
     * argument.
     */
    public AIMSearchChatResult(AIMMessage message, ArrayList<AIMSearchHighlightRange> ranges) {
        this.message = message;
        this.ranges = ranges;
    }

    /**
     * Leaves message and ranges null until they are assigned through the public fields.
     */
    public AIMSearchChatResult() {}

    /**
     * <p>
     * 映射关键字搜索的聊天
     * </p>
     *
     * @return AIMMessage
     */
    public AIMMessage getMessage() {
        return message;
    }

    /**
     * <p>
     * 被关键字搜索命中的区间
     * </p>
     *
     * @return ArrayList<AIMSearchHighlightRange>
     */
    public ArrayList<AIMSearchHighlightRange> getRanges() {
        return ranges;
    }

    /**
     * <p>
     * 字符串表示
     * </p>
     *
     * @return string
     */
    @Override
    public String toString() {
        // String concatenation prints a null message or null ranges as "null".
        return "AIMSearchChatResult"
               + "{"
               + "message=" + message
               + ",ranges=" + ranges
               + "}";
    }

    /**
     * <p>
     * 映射关键字搜索的聊天
     * </p>
     */
    public AIMMessage message;

    /**
     * <p>
     * 被关键字搜索命中的区间
     * </p>
     */
    public ArrayList<AIMSearchHighlightRange> ranges;
}
