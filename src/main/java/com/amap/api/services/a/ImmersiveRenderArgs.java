package com.amap.api.services.a;

/**
 * Mutable record with no logic of its own: the arguments of an immersive render page.
 */
public final class ImmersiveRenderArgs {
    // poi id of the model
    public String poiId;
    // model id worked out from poiId
    public Long modelId;
    // force render: restore the model by its id
    public boolean forceRender;
    public boolean flySwitch;
    public int from;
}
