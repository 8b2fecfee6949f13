/*
 * Runtime-retained type annotation that names an entity's database table, with an isSuperField
 * flag that defaults to false.
 */
package com.amap.apis.utils.core.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface EntityClass {
    public abstract boolean isSuperField() default false;

    public abstract String tableName();
}
