package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A body read from a stream and sent as it is; the stream can be read once only.
 */
public class StreamParser implements Parser {
    public final InputStream inputStream;
    public final String contentType;

    /**
     * @param contentType the type the body is sent as; null sends it as octet-stream
     */
    public StreamParser(InputStream inputStream, String contentType) {
        this.inputStream = inputStream;
        this.contentType = contentType;
    }

    @Override
    public String getContentType() {
        return contentType != null ? contentType : "application/octet-stream";
    }

    @Override
    public long getContentLength() {
        return -1L;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        try {
            while ((read = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            inputStream.close();
        }
    }
}
