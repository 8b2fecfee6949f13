/*
 * Empty final class with no members.
 */
package com.amap.api.services.a;

public final class if_ {
}
