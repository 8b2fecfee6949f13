// Stand-in for the liveness-detection SDK's ShaderProgram (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class ShaderProgram {
    public int programId;
    public java.lang.Object valid;
    public ShaderProgram() {
    }
}
