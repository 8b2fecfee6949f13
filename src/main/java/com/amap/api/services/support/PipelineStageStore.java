package com.amap.api.services.support;

import java.util.HashMap;

/**
 * The store of one stage of a request in the HTTP client's pipeline: what a hook puts there under
 * a name, a later hook of the same request reads back.
 */
public final class PipelineStageStore extends HashMap<String, Object> {
}
