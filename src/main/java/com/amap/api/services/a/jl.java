package com.amap.api.services.a;

/**
 * Holder for one config object.
 */
public final class jl {
    public di config;
}
