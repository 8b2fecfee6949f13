package com.amap.api.services.support;

/**
 * The native library loader, under its short name.
 */
public final class NativeSoLoader extends SoLoaderImpl {
}
