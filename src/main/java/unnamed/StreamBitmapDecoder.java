/*
 * Decodes bitmaps from input streams by delegating to a downsampler. decode wraps the source in a
 * markable stream unless it already is one, then layers an exception-catching stream and a
 * mark-enforcing stream over it. The callbacks fix the mark limit once the bounds are read, and
 * after decoding they rethrow any read error the catching stream swallowed. The wrappers are
 * released in finally, and the markable stream is released only when this method created it.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

public class StreamBitmapDecoder implements ResourceDecoder<InputStream, Bitmap> {
    public final ByteArrayPool byteArrayPool;
    public final Downsampler downsampler;

    public static class DecodeCallbacks implements Downsampler.Callbacks {
        public final ExceptionCatchingStream exceptionTracker;
        public final MarkableStream stream;

        public DecodeCallbacks(MarkableStream stream, ExceptionCatchingStream exceptionTracker) {
            this.stream = stream;
            this.exceptionTracker = exceptionTracker;
        }

        @Override // unnamed.Downsampler.Callbacks
        public void onObtainBounds() {
            this.stream.fixMarkLimit();
        }

        @Override // unnamed.Downsampler.Callbacks
        public void onDecodeComplete(BitmapPool bitmapPool, Bitmap bitmap) throws IOException {
            IOException exception = this.exceptionTracker.getException();
            if (exception != null) {
                // A bitmap decoded from a failed stream is put back into the pool before the
                // stored error is thrown, instead of being returned.
                if (bitmap != null) {
                    bitmapPool.put(bitmap);
                }
                throw exception;
            }
        }
    }

    public StreamBitmapDecoder(Downsampler downsampler, ByteArrayPool byteArrayPool) {
        this.downsampler = downsampler;
        this.byteArrayPool = byteArrayPool;
    }

    /**
     * Whether the stream can be decoded is left wholly to the downsampler's check of the source.
     */
    @Override // unnamed.ResourceDecoder
    public boolean canDecode3(@NonNull InputStream source, @NonNull Options options) {
        return this.downsampler.handles(source);
    }

    @Override // unnamed.ResourceDecoder
    public Resource<Bitmap> decode(@NonNull InputStream inputStream, int width, int height, @NonNull Options options) throws IOException {
        MarkableStream markableStream;
        // Records whether this call created the markable stream. A stream supplied by the caller
        // is not released here.
        boolean ownsStream;
        if (inputStream instanceof MarkableStream) {
            markableStream = (MarkableStream) inputStream;
            ownsStream = false;
        } else {
            markableStream = new MarkableStream(inputStream, this.byteArrayPool);
            ownsStream = true;
        }
        ExceptionCatchingStream exceptionStream = ExceptionCatchingStream.obtain(markableStream);
        MarkEnforcingStream markEnforcingStream = new MarkEnforcingStream(exceptionStream);
        DecodeCallbacks decodeCallbacks = new DecodeCallbacks(markableStream, exceptionStream);
        try {
            return this.downsampler.decode(markEnforcingStream, width, height, options, decodeCallbacks);
        } finally {
            exceptionStream.release();
            if (ownsStream) {
                markableStream.release();
            }
        }
    }
}
