/*
 * Holds the parameters of one log-task request: the action, fixed at construction as ACTION_PULL
 * or ACTION_UPDATE, plus the status, message and task ids that only the update body uses.
 */
package com.cynetia.solution.alc.logback;

import java.util.ArrayList;

public class LogBackQuery {

    public static final String ACTION_PULL = "pull";
    public static final String ACTION_UPDATE = "update";

    private String action;
    private String msg;
    private int result;
    /**
     * The getter returns the same list the setter stored, so changes made to it after setTaskId
     * show up in the next body built.
     */
    private ArrayList<String> taskId;

    public LogBackQuery(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public String getMsg() {
        return msg;
    }

    public int getResult() {
        return result;
    }

    public ArrayList<String> getTaskId() {
        return taskId;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setTaskId(ArrayList<String> taskId) {
        this.taskId = taskId;
    }
}
