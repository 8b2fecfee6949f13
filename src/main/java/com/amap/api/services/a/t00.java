/*
 * Declares an empty final class with no members or behavior.
 */
package com.amap.api.services.a;

public final class t00 {
}
