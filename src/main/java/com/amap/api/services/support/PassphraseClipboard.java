package com.amap.api.services.support;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * The passphrase check's clipboard access: reads the text that a share code may be in, and
 * clears it once the code was used, so that it is not resolved a second time.
 */
public final class PassphraseClipboard {
    public final Context context;

    public PassphraseClipboard(Context context) {
        this.context = context;
    }

    private ClipboardManager clipboard() {
        return context == null ? null : (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /** The first item's text, or null when the clipboard is empty or holds no text. */
    public CharSequence checkClipboard() {
        ClipboardManager clipboard = clipboard();
        ClipData clip = clipboard != null ? clipboard.getPrimaryClip() : null;
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        return clip.getItemAt(0).getText();
    }

    /** Empties the clipboard. */
    public void clear() {
        ClipboardManager clipboard = clipboard();
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, ""));
        }
    }
}
