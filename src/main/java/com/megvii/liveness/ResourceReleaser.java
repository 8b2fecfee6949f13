/*
 * Frees a renderer's GL objects: it marks the shader program invalid and deletes it, then deletes
 * the texture unless its id is -1. GLES20 calls act on the current GL context, so run belongs on
 * that context's thread.
 */
package com.megvii.liveness;

import android.opengl.GLES20;

public class ResourceReleaser implements Runnable {
    public final Renderer renderer;

    public ResourceReleaser(Renderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void run() {
        ShaderProgram shaderProgram = this.renderer.program;
        if (shaderProgram != null) {
            shaderProgram.valid = false;
            GLES20.glDeleteProgram(shaderProgram.programId);
        }
        int i = this.renderer.textureId;
        if (i != -1) {
            GLES20.glDeleteTextures(1, new int[]{i}, 0);
        }
    }
}
