/*
 * Declares a single method that decodes raw bytes into a String and may fail with an IOException.
 */
package unnamed;

import java.io.IOException;

public interface ByteDecoder {
    String decode(byte[] data) throws IOException;
}
