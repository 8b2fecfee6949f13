package com.amap.api.services.support;

/**
 * One file of a car-link transfer as it is recorded before it starts: label is the file name,
 * summary its path, sizeBytes the bytes to move, startTime when it began, endTime the file's
 * size on disk, priority the transfer id, status the error code and source the mime type.
 */
public final class RecordInfo {
    public String label;
    public String summary;
    public long sizeBytes;
    public long startTime;
    public long endTime;
    public int priority;
    public int status;
    public String source;
    /** Whether the phone sends the file (false: the car does). */
    public boolean upload;
    /** Where a restarted transfer goes on from. */
    public long seek;
}
