package com.autonavi.a.a.a.location.model;

/**
 * A place that a location answer names beside the fix (a semantic location): where it is, in
 * millionths of a degree, its address, status and accuracy in metres, and the places of the trip
 * it belongs to (origin, destination and a waypoint), each null when the answer has none.
 */
public final class SemanticLocation {
    public int longitude;
    public int latitude;
    public String address;
    public int status;
    public int accuracy;
    public Extra extra;
    public Place waypoint;
    public Place destination;
    public Place origin;

    /**
     * One named place: its name, id, where it is (millionths of a degree), address and priority.
     */
    public static class Place {
        public String name;
        public String id;
        public int longitude;
        public int latitude;
        public String address;
        public int priority;
    }

    /**
     * The place with the count of what the answer found there; null until a count is given.
     */
    public static final class Extra extends Place {
        public Integer count;
    }
}
