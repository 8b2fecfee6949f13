package unnamed;

/**
 * Reads and writes 32-bit words in big-endian byte order.
 */
public final class BytePack {
    private BytePack() {
    }

    public static int bigEndianToInt(byte[] bs, int off) {
        return (bs[off] & 0xff) << 24
                | (bs[off + 1] & 0xff) << 16
                | (bs[off + 2] & 0xff) << 8
                | (bs[off + 3] & 0xff);
    }

    public static void intToBigEndian(int n, int off, byte[] bs) {
        bs[off] = (byte) (n >>> 24);
        bs[off + 1] = (byte) (n >>> 16);
        bs[off + 2] = (byte) (n >>> 8);
        bs[off + 3] = (byte) n;
    }
}
