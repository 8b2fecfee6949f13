/*
 * OkHttp interceptor that asks for "br,gzip" when brotli is switched on in NetworkConfig and the
 * request carries no Accept-Encoding header. The response then goes through BrotliKt.uncompress;
 * requests that already set the header pass through unchanged.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.brotli.internal.BrotliKt;

public class LoggingInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {

        // Setting Accept-Encoding here means OkHttp's transparent gzip handling no longer applies,
        // which is why the response is decompressed in this method.
        if (chain.request().header("Accept-Encoding") == null && NetworkConfig.brEncodingEnable) {
            Request compressedRequest = chain.request().newBuilder()
                    .header("Accept-Encoding", "br,gzip")
                    .build();
            return BrotliKt.uncompress(chain.proceed(compressedRequest));
        } else {
            return chain.proceed(chain.request());
        }
    }
}
