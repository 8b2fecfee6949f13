package com.autonavi.a.a.a.location.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class LocationSourceTest {
    @Test
    public void anUnknownCodeLeavesUndefinedAtMinusOne() {
        assertSame(LocationSource.Undefined, LocationSource.fromCode((byte) 7));
        assertEquals(-1, LocationSource.Undefined.getCode());
        assertSame(LocationSource.Mocking, LocationSource.fromCode((byte) 1));
        assertSame(NetworkType2.Undefined, NetworkType2.fromCode((byte) 5));
        assertEquals(-1, NetworkType2.Undefined.getCode());
    }
}
