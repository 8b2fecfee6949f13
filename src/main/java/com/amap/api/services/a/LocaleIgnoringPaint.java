package com.amap.api.services.a;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

import androidx.annotation.NonNull;

/**
 * @see Paint
 * @see PorterDuffXfermode
 */
public final class LocaleIgnoringPaint extends Paint {

    /**
     * @see Paint#Paint()
     */
    public LocaleIgnoringPaint() {
    }

    /**
     * @param flags the initial flags to set on the paint.
     * @see Paint#Paint(int)
     */
    public LocaleIgnoringPaint(int flags) {
        // Passes the given flags straight through, unlike the two-argument constructor.
        super(flags);
    }

    /**
     * @param mode The xfermode to use for the drawing.
     * @see Paint#Paint()
     * @see PorterDuffXfermode#PorterDuffXfermode(PorterDuff.Mode)
     */
    public LocaleIgnoringPaint(PorterDuff.Mode mode) {
        // The paint keeps default flags; only the transfer mode is set.
        setXfermode(new PorterDuffXfermode(mode));
    }

    /**
     * @param mode  The xfermode to use for the drawing.
     * @param flags ignored; the paint is always created with {@link Paint#ANTI_ALIAS_FLAG}.
     * @see Paint#Paint(int)
     * @see PorterDuffXfermode#PorterDuffXfermode(PorterDuff.Mode)
     */
    public LocaleIgnoringPaint(PorterDuff.Mode mode, int flags) {
        // ANTI_ALIAS_FLAG replaces the flags argument instead of being combined with it.
        super(Paint.ANTI_ALIAS_FLAG);
        setXfermode(new PorterDuffXfermode(mode));
    }

    /**
     * Ignores text locale changes.
     */
    @Override
    public final void setTextLocales(@NonNull LocaleList locales) {
    }
}
