/*
 * Declares toast display operations. Overloads of showToast take a message alone or with a
 * duration, offsets, gravity, a background drawable or a transparency flag; further methods cover
 * other display variants and cancel.
 */
package com.valdevia.android.toast.api;

import android.graphics.drawable.Drawable;

public interface IToastService {
    void showToast(CharSequence msg);

    void showToast(CharSequence msg, int duration, int xOffset, int yOffset, Drawable bgDrawable);

    void showToast(CharSequence msg, int duration, Drawable bgDrawable);

    void showToast(CharSequence msg, int duration, int gravity, int yOffset, boolean bgTransparent, Drawable drawable);

    void showToast(CharSequence msg, int duration);

    void showToast(CharSequence msg, boolean bgTransparent, Drawable drawable);

    void showLongToast(CharSequence msg);

    void showPixelToast(CharSequence msg, int xOffset, int yOffset, Drawable bgDrawable);

    void showSingleToast(CharSequence msg, int xOffset, int yOffset, Drawable bgDrawable);

    void cancel();
}
