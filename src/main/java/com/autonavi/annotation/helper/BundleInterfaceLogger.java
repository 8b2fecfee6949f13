/*
 * A type annotation with CLASS retention that records a module name and string lists of
 * implementation and interface class names.
 */
package com.autonavi.annotation.helper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface BundleInterfaceLogger {
    String[] impls();

    String[] inters();

    String module();
}
