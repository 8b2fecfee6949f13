package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a whole stream as UTF-8 text. The stream is read to its end and left open.
 */
public class StreamUtils {

    public static String readString(InputStream input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StreamUtils2.copy(input, out);
        return out.toString("UTF-8");
    }

    public static String readStreamToString(InputStream input) throws IOException {
        return readString(input);
    }
}
