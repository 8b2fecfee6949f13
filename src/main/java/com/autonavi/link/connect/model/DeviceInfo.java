/*
 * Plain string fields describing a device, with root status stored as text.
 */
package com.autonavi.link.connect.model;

public class DeviceInfo {

	public String deviceId;
	public String deviceName;
	public String factoryName;
	public String osVersion;
	public String isRoot;
}
