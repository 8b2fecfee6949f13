package com.amap.api.services.a;

/**
 * Mutable record with no logic of its own: the arguments of an immersive render page.
 */
public final class ImmersiveRenderArgs {
    // poi id of the model
    public String a;
    // model id worked out from a
    public Long b;
    // force render: restore the model by its id
    public boolean c;
    public boolean d;
    public int e;
}
