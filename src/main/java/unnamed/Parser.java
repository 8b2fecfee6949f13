package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The body of a request as RequestConfig sends it: its content type, its length (-1 when not
 * known in advance) and its bytes.
 */
public interface Parser {
    String getContentType();

    long getContentLength();

    void writeTo(OutputStream out) throws IOException;
}
