/*
 * Copies the stored share link to the system clipboard and shows a success or failure message. It
 * then logs the outcome through sendLog, which also records the result on the ShareTracker
 * singleton and reports it.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.valdevia.share.core.R;

public class CopyLinkShareHandler extends BaseController {
    public ClipboardManager clipboardManager;
    public String shareLink;

    public CopyLinkShareHandler(String shareLink, boolean needQRcode) {
        this.shareLink = shareLink;
    }

    public void copyLink() {
        copyText(shareLink);
    }

    public final void copyText(String text) {
        // The clipboard service is looked up on the first copy and cached; if the lookup yields
        // null, the failure path runs.
        ensureClipboard();
        if (clipboardManager != null) {
            // The clip has a null label and carries only the text.
            ClipData clipData = ClipData.newPlainText(null, text);
            clipboardManager.setPrimaryClip(clipData); // Set clipboard data
            showMessage(getContext().getString(R.string.copy_link_share_get_content_success));
            // Success logs an empty message, while failure logs the text that was shown, so the
            // tracker receives text only on failure.
            sendLog("", 0); // Report operation success
        } else {
            onCopyFailed(); // Copy operation failed
        }
    }

    public void ensureClipboard() {
        if (clipboardManager == null) {
            clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        }
    }

    public final void onCopyFailed() {
        String message = getContext().getString(R.string.copy_link_share_get_content_failed);
        showMessage(message);
        sendLog(message, -1); // Report operation failure
    }

    @Override
    public int getLogCategory() {
        return 6;
    }

    /**
     * The copy logs its outcome once (0 copied, -1 failed), and the tracker reports it as the
     * share's result.
     */
    @Override
    public void sendLog(String message, int err) {
        // The base log runs first, and then the tracker records the same code and message and
        // reports it right away.
        super.sendLog(message, err);
        ShareTracker tracker = ShareTracker.getInstance();
        tracker.recordResult(err, message);
        tracker.report();
    }
}
