package unnamed;

import com.valdevia.android.lottie.api.ILoadImageCallback;

/**
 * Adds no behaviour; every callback method comes from ILoadImageCallback.
 */
public class ImageLoadCallback implements ILoadImageCallback {
}
