package unnamed;

import androidx.annotation.NonNull;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;

public final class ContentReceiver implements OnReceiveContentViewBehavior {

    /** Shared instance. */
    public static final ContentReceiver INSTANCE = new ContentReceiver();

    /**
     * Returns the payload unchanged, so no content is marked as consumed.
     */
    @NonNull
    @Override
    public ContentInfoCompat onReceiveContent(@NonNull ContentInfoCompat payload) {
        return payload;
    }

}
