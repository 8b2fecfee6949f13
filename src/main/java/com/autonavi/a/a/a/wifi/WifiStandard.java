/*
 * Lists Wi-Fi standard codes; fromCode returns the input when some constant has that code and 0
 * otherwise, so 4 stays 4 while 2 and 3 become 0.
 */
package com.autonavi.a.a.a.wifi;

public enum WifiStandard {
	WIFI_STANDARD_UNKNOWN((short) 0),
	WIFI_STANDARD_LEGACY((short) 1),
	WIFI_STANDARD_11N((short) 4),
	WIFI_STANDARD_11AC((short) 5),
	WIFI_STANDARD_11AX((short) 6),
	WIFI_STANDARD_11AD((short) 7),
	WIFI_STANDARD_11BE((short) 8);

	public final short code;

	WifiStandard(short code) {
		this.code = code;
	}

	/**
	 * 返回WiFi标准代码，无法识别时返回0（未知）
	 */
	public static short fromCode(short code) {
		for (WifiStandard wifiStd : values()) {
			if (code == wifiStd.code) return code;
		}

		return WIFI_STANDARD_UNKNOWN.code;
	}
}
