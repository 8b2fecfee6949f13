/*
 * Serializable wrapper around the list of forwarded messages that make up one combined-forward
 * payload.
 */
package com.alibaba.dingpaas.aim;

import java.io.Serializable;
import java.util.ArrayList;

public final class AIMMsgCombineForwardContent implements Serializable{

    private static final long serialVersionUID = 3276482746329155296L;
    public ArrayList<AIMMsgCombineForward> combineForward = null;
    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getCombineForward.
     */
    public AIMMsgCombineForwardContent(ArrayList<AIMMsgCombineForward> combineForward) {
        this.combineForward = combineForward;
    }
    public ArrayList<AIMMsgCombineForward> getCombineForward() {
        return combineForward;
    }

    public String toString(){
        StringBuilder bf = new StringBuilder();
        bf.append("AIMMsgCombineForwardContent{combineForward=");
        bf.append(combineForward);
        bf.append("}");
        return bf.toString();
    }
    /**
     * Leaves the list null rather than empty, so callers must check for null before iterating.
     */
    public AIMMsgCombineForwardContent() {

    }

}
