package com.amap.api.services.support;

/**
 * The AJX module "natives.amapAR" that an AR view hands its engine's data to; the AR engine's
 * native side provides it.
 */
public abstract class ArModule {
}
