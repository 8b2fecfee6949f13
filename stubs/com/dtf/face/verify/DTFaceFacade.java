// Stand-in for the face-verification SDK's DTFaceFacade (its native engine and service are not to be had here): only the members the project calls.
package com.dtf.face.verify;

import java.util.HashMap;
import java.util.Map;

public class DTFaceFacade {
    /** Extra values handed on with each step of the flow. */
    public static final Map<String, Object> S_EXTRAS = new HashMap<>();

    public DTFaceFacade() {
    }
}
