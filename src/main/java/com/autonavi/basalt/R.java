package com.autonavi.basalt;

public final class R {
    private R() {}
}
