/*
 * Three permission outcomes. allStates builds a new array of them in declaration order.
 */
package unnamed;

public enum PermissionStatus {
	GRANTED,
	DENIED,
	DENIED_FOREVER;

	public static PermissionStatus[] allStates() {
		return new PermissionStatus[]{GRANTED, DENIED, DENIED_FOREVER};
	}
}
