/*
 * Produces a BitmapDrawable from any source type that a wrapped bitmap decoder accepts. The check
 * and the decode are passed straight to that decoder, and the decoded bitmap resource is then
 * wrapped together with the Resources held by this class.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import java.io.IOException;

public class ResourceBitmapDrawableDecoder<DataType> implements ResourceDecoder<DataType, BitmapDrawable> {
    public final Resources resources;
    public final ResourceDecoder<DataType, Bitmap> bitmapDecoder;

    /**
     * Both arguments go through Preconditions2.checkNotNull before they are stored, and the fields
     * never change afterwards.
     */
    public ResourceBitmapDrawableDecoder(@NonNull Resources resources, @NonNull ResourceDecoder<DataType, Bitmap> bitmapDecoder) {
        Preconditions2.checkNotNull(resources);
        this.resources = resources;
        Preconditions2.checkNotNull(bitmapDecoder);
        this.bitmapDecoder = bitmapDecoder;
    }

    @Override
    public boolean canDecode3(@NonNull DataType source, @NonNull Options options) throws IOException {
        return this.bitmapDecoder.canDecode3(source, options);
    }

    @Override
    public Resource<BitmapDrawable> decode(@NonNull DataType source, int width, int height, @NonNull Options options) throws IOException {
        // The target width, height and options are passed through unchanged, so sizing is decided
        // entirely by the wrapped decoder.
        Resource<Bitmap> bitmapResource = this.bitmapDecoder.decode(source, width, height, options);
        return BitmapDrawableResource.create(this.resources, bitmapResource);
    }
}
