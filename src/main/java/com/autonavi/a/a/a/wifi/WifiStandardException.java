/*
 * Unchecked exception with no message, fields or constructors of its own.
 */
package com.autonavi.a.a.a.wifi;

public class WifiStandardException extends RuntimeException {
}
