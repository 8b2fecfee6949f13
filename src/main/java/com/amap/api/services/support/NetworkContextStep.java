package com.amap.api.services.support;

/**
 * The step that sets up the network context, under its short name.
 */
public final class NetworkContextStep extends NetworkContextInitializer {
}
