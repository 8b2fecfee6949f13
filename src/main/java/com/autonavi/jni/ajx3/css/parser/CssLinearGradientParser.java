package com.autonavi.jni.ajx3.css.parser;

import android.graphics.Shader;

import com.autonavi.minimap.ajx3.image.CssLinearGradient;

/**
 * Java peer of the ajx engine's CSS parser for linear gradients.
 */
public class CssLinearGradientParser {

    /**
     * The gradient as a shader over a box of the given size in pixels.
     */
    public static native Shader parseShaderByCssLinearGradient(CssLinearGradient gradient, int width, int height);
}
