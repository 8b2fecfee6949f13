package com.amap.api.services.support;

/**
 * The step that sets up the image loader.
 */
public final class MediaInitTask extends MediaServiceInit {
}
