package unnamed;

import androidx.annotation.NonNull;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;
import androidx.core.view.ViewCompat;

public final class ContentReceiver implements OnReceiveContentViewBehavior {

    /** Shared instance. */
    public static final ContentReceiver INSTANCE = new ContentReceiver();

    /**
     * Passes the payload to ViewCompat and always returns it unchanged, so no content is marked as
     * consumed.
     */
    @NonNull
    @Override
    public ContentInfoCompat onReceiveContent(@NonNull ContentInfoCompat payload) {
        ViewCompat.o0o0o00o0o00oo(payload);
        return payload;
    }

}
