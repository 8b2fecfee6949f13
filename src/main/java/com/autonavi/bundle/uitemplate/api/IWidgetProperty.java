package com.autonavi.bundle.uitemplate.api;

/**
 * A map widget's data provider, as a page hands its widgets to the map widget service.
 */
public interface IWidgetProperty {
}
