/*
 * Parses an HTTP response into the bytes returned by getBodyBytes.
 */
package unnamed;

public class BytesLoader extends ParsedHttpResponse<byte[]> {

    @Override
    public byte[] parseResponse() {
        return getBodyBytes();
    }
}
