package com.amap.api.services.a;

/**
 * Holds three public fields: a null String, a false boolean, and a null Boolean that, unlike b,
 * can also be null.
 */
public final class fi {
    public String a = null;
    public boolean b = false;
    public Boolean c = null;
}
