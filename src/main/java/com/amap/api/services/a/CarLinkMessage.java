/*
 * Plain holder with one mutable int field, command, and no behavior.
 */
package com.amap.api.services.a;

public class CarLinkMessage {
	public int command;
}
