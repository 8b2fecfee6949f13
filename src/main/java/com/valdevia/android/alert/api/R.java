package com.valdevia.android.alert.api;

public final class R {

    private R() {
    }
}
