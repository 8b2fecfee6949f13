package com.valdevia.android.screenshot.api;

public final class R {
    private R() {}
}
