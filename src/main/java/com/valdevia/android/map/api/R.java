package com.valdevia.android.map.api;

public final class R {
    private R() {
    }
}
