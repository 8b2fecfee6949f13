/*
 * Computes a CRC-32 in the MSB-first form with polynomial 0x04C11DB7, using a 256-entry lookup
 * table built once in the static initializer.
 */
package unnamed;

public class Crc32Calculator {
    /**
     * 计算crc32参数所需
     */
    public static int crcTable[] = new int[256];

    static {
        for (int i = 0; i < crcTable.length; ++i) {
            // Each entry starts with its byte in the top eight bits and goes through eight
            // shift-and-xor steps.
            int r = i << 24;
            for (int j = 0; j < 8; ++j) {
                if ((r & 0x80000000) != 0) {
                    r = (r << 1) ^ 0x04c11db7;
                } else {
                    r <<= 1;
                }
            }
            crcTable[i] = (r & 0xffffffff);
        }
    }

    /**
     * 计算crc32参数
     */
    public static int updateCrc(int crc, byte[] buffer, int bufPtr, int len) {
        int c;
        byte[] bufArray = buffer;

        // No initial value or final xor is applied here, so the caller supplies the starting crc
        // and does any post-processing.
        c = crc;
        int index = bufPtr;

        for (int i = 0; i < len; i++, index++) {
            // The top byte of the running crc xored with the next input byte picks a table entry,
            // which is xored into the crc shifted left one byte. A len of zero returns crc
            // unchanged.
            c = (int) ((crcTable[((c >>> 24) & 0xff) ^ (bufArray[index] & 0xff)]) ^ (c << 8));
        }

        return c;
    }
}
