/*
 * A type annotation with CLASS retention that names a module's card classes and card ids, with all
 * three members defaulting to empty.
 */
package com.autonavi.annotation.helper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface HiBoardCardLogger {
    String[] cardClasses() default {};

    String[] cardIds() default {};

    String module() default "";
}
