package com.amap.location.api.define;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Markers a page implements to tell the location service what it needs while it is shown.
 */
public class LocationMode {

    /** The page does not change the current location request. */
    public interface ILocationIgnore {
    }

    /** Navigation: gnss at full rate. */
    public interface ILocationCommonNavi {
    }

    /** Gnss only. */
    public interface ILocationGpsOnly {
    }

    /** Network first, gnss sparingly. */
    public interface ILocationPowerBalance {
    }

    /** No location at all. */
    public interface ILocationRequestNone {
    }

    /**
     * Whether the page may keep location running while the app is in the background.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface LocationPreference {
        boolean availableOnBackground() default false;
    }
}
