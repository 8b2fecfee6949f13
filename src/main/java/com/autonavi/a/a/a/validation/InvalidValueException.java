/*
 * Unchecked exception whose message quotes the name and value, e.g. 'radius' and -5 give "value is
 * '-5'".
 */
package com.autonavi.a.a.a.validation;

public class InvalidValueException extends RuntimeException {
	private String name;
	private Object value;

	public InvalidValueException(String str, Object obj) {
		super("Invalid value set for '" + str + "', value is '" + obj + "'.");
		this.name = str;
		this.value = obj;
	}
}
