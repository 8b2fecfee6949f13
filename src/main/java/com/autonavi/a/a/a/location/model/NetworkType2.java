/*
 * Lists network types with byte codes and Chinese labels; getCode turns a constant into its code
 * and fromCode turns a code back, so each constant round-trips, Undefined through the default
 * branch.
 */
package com.autonavi.a.a.a.location.model;

public enum NetworkType2 {
	Undefined((byte) -1, "未定义"),
	Unknown((byte) 0, "未知"),
	Cellular((byte) 1, "蜂窝网络"),
	Wifi((byte) 2, "Wifi");

	private byte code;
	private String description;

	NetworkType2(byte code, String lc) {
		this.code = code;
		this.description = lc;
	}

	public byte getCode() {
		return code;
	}

	/**
	 * Unknown codes give the shared Undefined constant, whose getCode stays -1.
	 */
	public static NetworkType2 fromCode(byte code) {
		switch (code) {
			case 0:
				return Unknown;
			case 1:
				return Cellular;
			case 2:
				return Wifi;
			default:
				return Undefined;
		}
	}
}
