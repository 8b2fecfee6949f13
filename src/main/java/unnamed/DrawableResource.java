/*
 * Wraps a drawable as a resource. initialize() prepares the bitmap behind a BitmapDrawable, or a
 * GIF's first frame, for drawing. get() hands out drawables built from the wrapped drawable.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * 让Drawable实现 Resource 接口的抽象类.
 *
 * @param <T> 这种资源的 Drawable.
 */
public abstract class DrawableResource<T extends Drawable> implements Resource<T>, Initializable {
    /**
     * 图片的 Drawable
     */
    public final T drawable;

    public DrawableResource(T drawable) {
        Preconditions2.checkNotNull(drawable);
        this.drawable = drawable;
    }

    @Override
    public void initialize() {
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
        }
    }

    @NonNull
    @Override
    public final T get() {
        Drawable.ConstantState constantState = drawable.getConstantState();
        // Building a new drawable from the constant state gives each caller its own instance over
        // the shared state. Without a constant state, the stored instance itself is returned.
        return constantState == null ? drawable : (T) constantState.newDrawable();
    }
}
