package com.autonavi.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A typed view of a SharedPreferences file: an interface extending this one declares a getter
 * and setter per key, and a proxy reads and writes them. Writes made after edit() are kept until
 * apply() or commit().
 */
public interface KeyValueStorage<T extends KeyValueStorage<T>> {
    /** The default of a getter: a number (also an enum's index), or a JSON value. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface DefaultValue {
        double value() default 0;

        String jsonValue() default "";
    }

    /** Starts a batch of writes. */
    T edit();

    /** Writes the batch in the background. */
    void apply();

    /** Writes the batch now; true if it was written. */
    boolean commit();
}
