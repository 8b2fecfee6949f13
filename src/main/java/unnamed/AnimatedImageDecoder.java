package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Decodes an animated image from its encoded bytes; getData gives those bytes and getDrawable the
 * animated drawable made from them.
 */
public interface AnimatedImageDecoder {
    byte[] getData();

    /** The drawable that plays the animation; a new request may get the same instance. */
    Drawable getDrawable();

    /** Same as {@link #getDrawable()}, for callers that deliver it as a GIF. */
    default Drawable getGifDrawable() {
        return getDrawable();
    }
}
