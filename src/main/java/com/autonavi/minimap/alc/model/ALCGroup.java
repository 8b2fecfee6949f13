package com.autonavi.minimap.alc.model;

/**
 * Groups of the ALC log; each group is one bit of a group mask.
 */
public final class ALCGroup {
    /** Every group. */
    public static final long ALL_GROUP = 0xFFFFFFFFFFFFFFFFL;

    private ALCGroup() {
    }
}
