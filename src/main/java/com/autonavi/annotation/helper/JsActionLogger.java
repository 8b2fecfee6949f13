package com.autonavi.annotation.helper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Lists, on a generated JS action table, the action names it maps and the names of their action
 * classes as they were before shrinking, and the module they belong to.
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface JsActionLogger {
    String[] actions();

    String[] jsActions();

    String module();
}
