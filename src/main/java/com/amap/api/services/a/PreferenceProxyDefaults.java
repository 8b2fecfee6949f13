package com.amap.api.services.a;

import com.autonavi.common.KeyValueStorage;

import java.lang.annotation.Annotation;

/**
 * Shared values of the preference proxy (PreferenceProxyHandler): DEFAULT_VALUE is the default of a getter that declares none (0,
 * no JSON), NO_ARGS the arguments of a call without any.
 */
public final class PreferenceProxyDefaults {
    public static final KeyValueStorage.DefaultValue DEFAULT_VALUE = new KeyValueStorage.DefaultValue() {
        @Override
        public double value() {
            return 0;
        }

        @Override
        public String jsonValue() {
            return "";
        }

        @Override
        public Class<? extends Annotation> annotationType() {
            return KeyValueStorage.DefaultValue.class;
        }
    };

    public static final Object[] NO_ARGS = new Object[0];
}
