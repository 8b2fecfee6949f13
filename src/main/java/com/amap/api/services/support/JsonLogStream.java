package com.amap.api.services.support;

/**
 * Log output encoder: collects each log entry as a JSON object
 * {@code {"log":"..."}}, comma-separated, and returns the collected text as bytes.
 */
public final class JsonLogStream extends ByteEncoder {

    public final StringBuilder buffer = new StringBuilder();
    public boolean first = true;

    /**
     * Accumulates log entries between results.
     */
    public JsonLogStream(SignedPinfoRequest encoder) {
        super(encoder);
    }

    @Override
    public void write(byte[] data) {
        // Each entry is Base64 encoded, so quotes in the data cannot break the JSON string.
        String logStr = Base64Codec.encode(data);
        if (first) {
            first = false;
        } else {
            buffer.append(",");
        }
        buffer.append("{\"log\":\"").append(logStr).append("\"}");
    }

    @Override
    public byte[] encode(byte[] data) {
        // Output is comma-separated objects with no surrounding brackets. State is then reset so
        // the next batch starts with no leading comma.
        encoded = Base64Codec.toBytes(buffer.toString());
        first = true;
        buffer.delete(0, buffer.length());
        return encoded;
    }
}
