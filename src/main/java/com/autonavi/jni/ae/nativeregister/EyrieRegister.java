/*
 * Declares an empty public class with no fields or methods.
 */
package com.autonavi.jni.ae.nativeregister;

public class EyrieRegister {
}
