package com.amap.bundle.network.request.param.builder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Map;

/**
 * Builds the url of a request from its parameter entity.
 */
public interface URLBuilder {
    /** Where a parameter entity's request goes: host key, path, signed fields, and builder. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    @interface Path {
        /** The key of the host in the app's configuration. */
        String host() default "";

        String url() default "";

        /** Names of the fields that go into the signature. */
        String[] sign() default {};

        Class<? extends URLBuilder> builder() default AosURLBuilder.class;
    }

    /** The full url of the entity's request. */
    String getUrl(ParamEntity entity);

    /** The entity's fields that have a value, by name. */
    Map<String, Object> getParams(ParamEntity entity);
}
