package com.autonavi.a.a.a.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * A version string that matches no known prefix gives INVALID, and INVALID stays what it is.
 */
public class ProtocolVersionTest {
    @Test
    public void unknownVersionLeavesInvalidAsItIs() {
        assertSame(ProtocolVersion.V57, ProtocolVersion.fromString("5.7.2"));
        assertSame(ProtocolVersion.INVALID, ProtocolVersion.fromString("6.1"));
        assertEquals("0.0", ProtocolVersion.INVALID.toString());
        assertEquals(0.0f, ProtocolVersion.INVALID.getVersionNumber(), 0.0f);
    }
}
