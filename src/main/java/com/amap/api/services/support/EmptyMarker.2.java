package com.amap.api.services.support;

/**
 * Type with no members, used only by its identity.
 */
public final class EmptyMarker {
}
