package com.dalberen.securitydefence;

public final class R {

    private R() {

    }
}
