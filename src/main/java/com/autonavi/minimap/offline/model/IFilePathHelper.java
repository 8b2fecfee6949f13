package com.autonavi.minimap.offline.model;

/**
 * The folders of the offline data (looked up through the service registry).
 */
public interface IFilePathHelper {
}
