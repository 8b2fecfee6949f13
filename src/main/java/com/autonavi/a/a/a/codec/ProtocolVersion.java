/*
 * Maps protocol version strings to constants, each holding its name and the float parsed from that
 * name. fromString matches by prefix in a fixed order, and toString returns the stored name, so a
 * parsed constant prints in its canonical form.
 */
package com.autonavi.a.a.a.codec;

public enum ProtocolVersion {
	UNKNOWN("-1"),
	INVALID("0.0"),
	V10("1.0"),
	V20("2.0"),
	V30("3.0"),
	V40("4.0"),
	V41("4.1"),
	V42("4.2"),
	V43("4.3"),
	V44("4.4"),
	V45("4.5"),
	V46("4.6"),
	V47("4.7"),
	V48("4.8"),
	V49("4.9"),
	V50("5.0"),
	V51("5.1"),
	V52("5.2"),
	V53("5.3"),
	V54("5.4"),
	V55("5.5"),
	V56("5.6"),
	V57("5.7");

	private float versionNumber = 0.0f;
	private String versionName;

	ProtocolVersion(String str) {
		this.versionName = str;
		// Float.parseFloat runs once for each constant when the enum loads, so every name must be
		// a valid float: "-1" gives -1.0 and "0.0" gives 0.0.
		this.versionNumber = Float.parseFloat(str);
	}

	public float getVersionNumber() {
		return this.versionNumber;
	}

	/**
	 * Matching by prefix ignores any trailing text, so "5.7.2" gives V57 and "4.10" starts with
	 * "4.1" and gives V41; null gives UNKNOWN.
	 */
	public static ProtocolVersion fromString(String s) {
		if (null == s) {
			return UNKNOWN;
		}
		if (s.startsWith("1.0")) {
			return V10;
		}
		if (s.startsWith("2.0")) {
			return V20;
		}
		if (s.startsWith("3.0")) {
			return V30;
		}
		if (s.startsWith("4.0")) {
			return V40;
		}
		if (s.startsWith("4.1")) {
			return V41;
		}
		if (s.startsWith("4.2")) {
			return V42;
		}
		if (s.startsWith("4.3")) {
			return V43;
		}
		if (s.startsWith("4.4")) {
			return V44;
		}
		if (s.startsWith("4.5")) {
			return V45;
		}
		if (s.startsWith("4.6")) {
			return V46;
		}
		if (s.startsWith("4.7")) {
			return V47;
		}
		if (s.startsWith("4.8")) {
			return V48;
		}
		if (s.startsWith("4.9")) {
			return V49;
		}
		if (s.startsWith("5.0")) {
			return V50;
		}
		if (s.startsWith("5.1")) {
			return V51;
		}
		if (s.startsWith("5.2")) {
			return V52;
		}
		if (s.startsWith("5.3")) {
			return V53;
		}
		if (s.startsWith("5.4")) {
			return V54;
		}
		if (s.startsWith("5.5")) {
			return V55;
		}
		if (s.startsWith("5.6")) {
			return V56;
		}
		if (s.startsWith("5.7")) {
			return V57;
		}
		// Unmatched input gives INVALID as it is: the constant is shared, so it is not renamed.
		return INVALID;
	}

	@Override
	public String toString() {
		return this.versionName;
	}
}
