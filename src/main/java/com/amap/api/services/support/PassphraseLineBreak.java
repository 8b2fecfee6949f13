package com.amap.api.services.support;

/**
 * What the passphrase check drops from the clipboard text before it looks for the bracketed
 * code: line breaks, so that a code broken over lines is found whole.
 */
public final class PassphraseLineBreak {
    private PassphraseLineBreak() {
    }

    public static String get() {
        return "\n";
    }
}
