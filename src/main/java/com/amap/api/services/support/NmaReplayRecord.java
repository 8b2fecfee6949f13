/*
 * Replay record spanning a start and end time, tagged "NMA" for the base class.
 */
package com.amap.api.services.support;

public final class NmaReplayRecord extends ReplayRecordBase {

    public String d;

    public NmaReplayRecord(long startTime, long endTime) {
        super(startTime, endTime, "NMA");
    }

}
