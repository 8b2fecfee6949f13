package com.autonavi.annotation.helper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Lists, on a generated service table, the names of the service interfaces and implementations
 * it maps, as they were before shrinking, and the module they belong to.
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface ServiceImplLogger {
    String[] impls();

    String[] inters();

    String module();
}
