package com.amap.api.services.support;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The track points of a location context, in the order they were taken.
 */
public final class TrackPointList implements Iterable<GeoLocation> {
    public final ArrayList<GeoLocation> points = new ArrayList<>();

    @Override
    public Iterator<GeoLocation> iterator() {
        return new TrackPointIterator(this);
    }

    public static final class TrackPointIterator implements Iterator<GeoLocation> {
        public final TrackPointList list;
        public int index;

        public TrackPointIterator(TrackPointList list) {
            this.list = list;
        }

        @Override
        public boolean hasNext() {
            return this.index < this.list.points.size();
        }

        @Override
        public GeoLocation next() {
            return this.list.points.get(this.index++);
        }
    }
}
