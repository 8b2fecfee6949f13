/*
 * Declares an empty final class with no fields or methods.
 */
package com.amap.api.services.support;

public final class PlaceholderUtil {
}
