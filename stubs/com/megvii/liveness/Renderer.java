// Stand-in for the liveness-detection SDK's Renderer (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class Renderer {
    public com.megvii.liveness.ShaderProgram program;
    public int textureId;
    public Renderer() {
    }
}
