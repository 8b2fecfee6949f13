package com.autonavi.location.sdk.core.protocol.model.request.parts;

import java.util.HashMap;
import java.util.Map;

/**
 * The extra parameters of a location request, by name (e.g. "smac").
 */
public class RequestExtras {
    public final Map<String, String> paramsMap = new HashMap<>();
}
