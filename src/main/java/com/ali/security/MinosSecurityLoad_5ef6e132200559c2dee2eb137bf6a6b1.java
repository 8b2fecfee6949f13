package com.ali.security;

import java.util.concurrent.atomic.AtomicBoolean;

public class MinosSecurityLoad_5ef6e132200559c2dee2eb137bf6a6b1 {
    private static AtomicBoolean isLoadLibrary = new AtomicBoolean(false);

    public static void SLoad(String libName) {
        if (isLoadLibrary.compareAndSet(false, true)) {
            System.loadLibrary(libName);
            isLoadLibrary.set(false);
        }
    }
}
