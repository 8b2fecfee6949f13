// Stand-in for the decoding helper of older okhttp-brotli releases (okhttp3.brotli.internal, not
// served at a version that has it): hands the work on to the served BrotliInterceptor.
package okhttp3.brotli.internal;

import okhttp3.Response;
import okhttp3.brotli.BrotliInterceptor;

public final class BrotliKt {
    private BrotliKt() {
    }

    /** Decodes a br or gzip body of the response; other responses come back unchanged. */
    public static Response uncompress(Response response) {
        return BrotliInterceptor.INSTANCE.uncompress$okhttp_brotli(response);
    }
}
