package com.autonavi.a.a.a.location.model;

public enum LocationSource {
	Undefined((byte) -1, "未定义"),
	Real((byte) 0, "真实定位"),
	/**
	 * 模拟GPS
	 */
	Mocking((byte) 1, "模拟GPS");

	private byte code;
	private String description;

	LocationSource(byte code, String lc) {
		this.code = code;
		this.description = lc;
	}

	public byte getCode() {
		return code;
	}

	/**
	 * Any code other than 0 or 1 gives the shared Undefined constant, whose getCode stays -1.
	 */
	public static LocationSource fromCode(byte code) {
		switch (code) {
			case 0:
				return Real;
			case 1:
				return Mocking;
			default:
				return Undefined;
		}
	}
}
