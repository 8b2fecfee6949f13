package unnamed;

import java.io.IOException;

/**
 * Where encoded audio frames go: opened before the first frame, closed after the last.
 */
public interface BaseProvider {
    void open() throws IOException;

    void writeFrame(byte[] frame, int size);

    void close();
}
