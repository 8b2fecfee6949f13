/*
 * Offers two languages, Chinese and English, each turned into its short tag wherever it is printed
 * or concatenated.
 */
package com.autonavi.a.a.a.location.model;

/**
 * 语言，toString 返回语言代码
 */
public enum Language {
	CHINESE("zh"),
	ENGLISH("en");

	private String tag;

	Language(String tag) {
		this.tag = tag;
	}

	@Override
	public String toString() {
		return tag;
	}
}
