package com.autonavi.bundle.uitemplate.api;

/**
 * The side of the map widget service that hosts a map page (see onBindPage and getCurrentPage).
 */
public interface IAmapPageHost {
}
