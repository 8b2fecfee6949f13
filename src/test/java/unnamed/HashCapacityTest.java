package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HashCapacityTest {

    @Test
    public void tableSizeIsTheNextPowerOfTwo() {
        assertEquals(1, HashCapacity.tableSizeFor(0));
        assertEquals(1, HashCapacity.tableSizeFor(1));
        assertEquals(2, HashCapacity.tableSizeFor(2));
        assertEquals(4, HashCapacity.tableSizeFor(3));
        assertEquals(16, HashCapacity.tableSizeFor(16));
        assertEquals(32, HashCapacity.tableSizeFor(17));
        assertEquals(1 << 30, HashCapacity.tableSizeFor(Integer.MAX_VALUE));
    }

    @Test
    public void ipv6LiteralsAreRecognised() {
        assertTrue(HostUtils.isIPv6Address("2001:db8:0:0:0:0:2:1"));
        assertTrue(HostUtils.isIPv6Address("2001:db8::2:1"));
        assertTrue(HostUtils.isIPv6Address("::1"));
        assertFalse(HostUtils.isIPv6Address("example.com"));
        assertFalse(HostUtils.isIPv6Address("192.168.0.1"));
        assertFalse(HostUtils.isIPv6Address(null));
        assertTrue(HostUtils.isIPv4Address("192.168.0.1"));
    }
}
