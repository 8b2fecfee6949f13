/*
 * Blends two packed ARGB colours: RGB is converted to linear light with the sRGB transfer curve,
 * interpolated there and converted back, while alpha is interpolated directly.
 */
package com.amap.api.services.a;

public final class SrgbColorBlender {

    /**
     * sRGB decode for a 0..1 channel: a linear segment up to 0.04045, a power-2.4 curve above it.
     * Example: 0.5 gives (0.555/1.055)^2.4 ≈ 0.214.
     */
    public static float toLinear(float f) {
        float fPow;
        if (f <= 0.04045f) {
            fPow = f / 12.92f;
        } else {
            fPow = (float) Math.pow((f + 0.055f) / 1.055f, 2.4000000953674316d);
        }
        return fPow;
    }

    /**
     * Weight 0 yields colorA and weight 1 yields colorB, and equal colours return unchanged.
     * Nothing clamps the weight or the results, so only weights in 0..1 keep every channel within
     * 0..255. Example: black and white at 0.5 give linear 0.5, which encodes to about 0.735, i.e.
     * grey 188 in each channel.
     */
    public static int blendColor(int colorA, float weight, int colorB) {
        if (colorA == colorB) {
            return colorA;
        }

        // Extract channels from colorA (ARGB) and normalize
        float aA = ((colorA >> 24) & 255) / 255.0f;
        float rA = ((colorA >> 16) & 255) / 255.0f;
        float gA = ((colorA >> 8) & 255) / 255.0f;
        float bA = (colorA & 255) / 255.0f;

        // Extract channels from colorB (ARGB) and normalize
        float rB = ((colorB >> 16) & 255) / 255.0f;
        float gB = ((colorB >> 8) & 255) / 255.0f;
        float bB = (colorB & 255) / 255.0f;
        float aB = ((colorB >> 24) & 255) / 255.0f;

        // Convert to linear color space (gamma correction)
        float rALinear = toLinear(rA);
        float gALinear = toLinear(gA);
        float bALinear = toLinear(bA);

        float rBLinear = toLinear(rB);
        float gBLinear = toLinear(gB);
        float bBLinear = toLinear(bB);

        // Lerp in linear space
        float rRes = rALinear + (rBLinear - rALinear) * weight;
        float gRes = gALinear + (gBLinear - gALinear) * weight;
        float bRes = bALinear + (bBLinear - bALinear) * weight;
        float aRes = (aA + (aB - aA) * weight) * 255.0f;

        // Convert back to sRGB space (inverse gamma correction)
        float rOut = (rRes <= 0.0031308f ? rRes * 12.92f : (float) (Math.pow(rRes, 0.4166666567325592d) * 1.0549999475479126d - 0.054999999701976776d)) * 255.0f;
        float gOut = (gRes <= 0.0031308f ? gRes * 12.92f : (float) (Math.pow(gRes, 0.4166666567325592d) * 1.0549999475479126d - 0.054999999701976776d)) * 255.0f;
        float bOut = (bRes <= 0.0031308f ? bRes * 12.92f : (float) (Math.pow(bRes, 0.4166666567325592d) * 1.0549999475479126d - 0.054999999701976776d)) * 255.0f;

        int rInt = Math.round(rOut);
        int gInt = Math.round(gOut);
        int bInt = Math.round(bOut);
        int aInt = Math.round(aRes);

        // Repacks the channels as ARGB; each channel must lie in 0..255 so the shifted values do
        // not overlap.
        return (aInt << 24) | (rInt << 16) | (gInt << 8) | bInt;
    }
}
