package com.amap.api.services.support;

/**
 * The step that sets up the image loader, under its short name.
 */
public final class MediaInitTask extends MediaServiceInit {
}
