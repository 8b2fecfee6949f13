/*
 * Empty marker interface for map widget properties, declaring no methods.
 */
package com.autonavi.bundle.uitemplate.api;

public interface IMapWidgetProperty {
}
