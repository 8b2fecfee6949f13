package com.valdevia.android.immersion.api;

public final class R {
    private R(){}
}
