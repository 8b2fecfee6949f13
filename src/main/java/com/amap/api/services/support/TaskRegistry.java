/*
 * Process-wide static state: a deprecated list of strings and a started flag.
 */
package com.amap.api.services.support;

import java.util.LinkedList;

public final class TaskRegistry {
	@Deprecated
	public static final LinkedList<String> tasks = new LinkedList<>();

	public static boolean started = false;
}
