/*
 * Empty final utility class that has no members.
 */
package com.amap.api.services.support;

public final class MiscUtils {
}
