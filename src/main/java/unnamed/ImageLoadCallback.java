package unnamed;

import com.valdevia.android.lottie.api.ILoadImageCallback;

/**
 * Abstract base implementing the image-load callback interface, adding no members of its own.
 */
public abstract class ImageLoadCallback implements ILoadImageCallback {
}
