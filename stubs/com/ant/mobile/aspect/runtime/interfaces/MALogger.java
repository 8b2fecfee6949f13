// Stand-in for the device-security SDK's MALogger (its native engine is not to be had here): only the members the project calls.
package com.ant.mobile.aspect.runtime.interfaces;

public interface MALogger {
}
