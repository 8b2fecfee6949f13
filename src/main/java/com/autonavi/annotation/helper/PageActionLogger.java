package com.autonavi.annotation.helper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Lists, on a generated page table, the actions it maps and the names of their pages as they
 * were before shrinking, and the module they belong to.
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface PageActionLogger {
    String[] actions();

    String module();

    String[] pages();
}
