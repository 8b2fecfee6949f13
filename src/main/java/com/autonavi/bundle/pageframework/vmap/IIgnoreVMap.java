/*
 * Marker interface with no methods, so implementing it only adds a type tag.
 */
package com.autonavi.bundle.pageframework.vmap;

public interface IIgnoreVMap {
}
