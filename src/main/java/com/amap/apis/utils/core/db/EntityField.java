/*
 * Runtime-retained field annotation that gives an entity field's column name and an integer type
 * code, both readable through reflection.
 */
package com.amap.apis.utils.core.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface EntityField {
    public abstract String fieldName();

    public abstract int fieldType();
}
