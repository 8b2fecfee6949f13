/*
 * Empty final class with no fields or methods; it has only its default constructor.
 */
package com.amap.api.services.support;

public final class ReservedHolder {
}
