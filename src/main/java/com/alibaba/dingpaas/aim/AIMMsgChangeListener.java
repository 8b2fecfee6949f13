/*
 * Callback interface that receives batches of changed messages, with one method for each kind of
 * change, plus progress updates for media being uploaded while a message is sent.
 */
package com.alibaba.dingpaas.aim;

import java.util.ArrayList;

public interface AIMMsgChangeListener {
    void onMsgStatusChanged(ArrayList<AIMMessage> messages);
    void onMsgRecalled(ArrayList<AIMMessage> messages);
    void onMsgReadStatusChanged(ArrayList<AIMMessage> messages);
    void onMsgUnreadCountChanged(ArrayList<AIMMessage> messages);
    void onMsgLocalExtensionChanged(ArrayList<AIMMessage> messages);
    void onMsgUserExtensionChanged(ArrayList<AIMMessage> messages);
    void onMsgExtensionChanged(ArrayList<AIMMessage> messages);
    /**
     * Unlike the other methods, this one gets a single progress object rather than a list of
     * messages.
     */
    void onMsgSendMediaProgressChanged(AIMMsgSendMediaProgress progress);
}
