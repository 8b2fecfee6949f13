/*
 * Turns a drawable resource into bytes by choosing a delegate from its runtime type. A bitmap
 * drawable's bitmap is wrapped with the pool and handed to the bitmap transcoder, a GIF drawable
 * goes to the GIF transcoder, and any other drawable gives null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {

	public final BitmapPool bitmapPool;
	public final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
	public final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

	public DrawableBytesTranscoder(
			@NonNull BitmapPool bitmapPool,
			@NonNull ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder,
			@NonNull ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
		this.bitmapPool = bitmapPool;
		this.bitmapTranscoder = bitmapTranscoder;
		this.gifTranscoder = gifTranscoder;
	}

	@Nullable
	@Override
	public Resource<byte[]> transcode(
			@NonNull Resource<Drawable> resource, @NonNull Options options) {
		Drawable drawable = resource.get();
		if (drawable instanceof BitmapDrawable) {
			return bitmapTranscoder.transcode(
					BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool),
					options
			);
		} else if (drawable instanceof GifDrawable) {
			// The instanceof check above is what makes the unchecked cast in toGifResource sound;
			// the same resource object is passed on.
			return gifTranscoder.transcode(toGifResource(resource), options);
		}
		// We can't handle this, so return null.
		return null;
	}

	@NonNull
	@SuppressWarnings("unchecked")
	public static Resource<GifDrawable> toGifResource(
			@NonNull Resource<Drawable> resource) {
		// Casting through the raw type changes only the generic type, with no runtime check, so
		// callers must first confirm the content is a GifDrawable.
		return (Resource<GifDrawable>) (Resource) resource;
	}
}
