package com.amap.api.services.support;

/**
 * One entry of the location context's history: a place key and the time it was seen. Entries are
 * ordered oldest first; two entries with the same key are equal, so the history keeps one entry
 * per key.
 */
public final class HistoryEntry2 implements Comparable<HistoryEntry2> {
    public final int key;
    public final int timestamp;

    public HistoryEntry2(int key, int timestamp) {
        this.key = key;
        this.timestamp = timestamp;
    }

    @Override
    public int compareTo(HistoryEntry2 other) {
        return Integer.compare(this.timestamp, other.timestamp);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof HistoryEntry2 && ((HistoryEntry2) obj).key == this.key;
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
