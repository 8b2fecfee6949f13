package unnamed;

/**
 * Why an image load failed; code is what the error reports carry.
 */
public enum ImageLoadError {
    OK(0, "ok"),
    URI_NULL(1, "request uri is null or illegal"),
    DOWNLOADER_NULL(2, "no downloader"),
    DISKCACHE_NULL(3, "no disk cache"),
    NETWORK_NOT_REACHABLE(4, "network is not reachable"),
    RESPONSE_NULL(5, "no response"),
    STREAM_NULL(6, "no stream"),
    CONTENT_LENGTH_ERROR(7, "content length does not match"),
    NOT_IMAGE(8, "stream is not an image"),
    DECODE_FAILED(9, "decode failed"),
    DECODE_GIF_FAILED(10, "gif decode failed");

    public final int code;

    public final String message;

    ImageLoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
