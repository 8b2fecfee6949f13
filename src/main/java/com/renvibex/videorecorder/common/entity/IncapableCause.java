package com.renvibex.videorecorder.common.entity;

/**
 * Why a media item may not be chosen, and how the user is told: a toast, a dialog, or nothing.
 */
public class IncapableCause {

    public static final int TOAST = 0;
    public static final int DIALOG = 1;
    public static final int NONE = 2;

    public final int form;
    public final String title;
    public final String message;

    public IncapableCause(String message) {
        this(TOAST, null, message);
    }

    public IncapableCause(int form, String title, String message) {
        this.form = form;
        this.title = title;
        this.message = message;
    }
}
