/*
 * Holds one retrieval task's time window (epoch milliseconds) and the JSON array of log group
 * names to upload for it.
 */
package com.cynetia.solution.alc;

import org.json.JSONArray;

public class SLogGetBackBean {
    public long startTime;
    public long endTime;
    public JSONArray groupsArray;

    public SLogGetBackBean(long startTime, long endTime, JSONArray array) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.groupsArray = array;
    }
}
