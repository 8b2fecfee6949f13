package com.amap.api.services.support;

/**
 * One entry of the location context's history: a place key and the time it was seen. Entries are
 * ordered oldest first; two entries with the same key are equal, so the history keeps one entry
 * per key.
 */
public final class LocationHistoryEntry implements Comparable<LocationHistoryEntry> {
    public final int key;
    public final int timestamp;

    public LocationHistoryEntry(int key, int timestamp) {
        this.key = key;
        this.timestamp = timestamp;
    }

    @Override
    public int compareTo(LocationHistoryEntry other) {
        return Integer.compare(this.timestamp, other.timestamp);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof LocationHistoryEntry && ((LocationHistoryEntry) obj).key == this.key;
    }

    @Override
    public int hashCode() {
        return this.key;
    }

    @Override
    public String toString() {
        return this.key + ":" + this.timestamp;
    }
}
