package com.airbnb.lottie.lite;

import com.amap.api.services.support.CacheEntry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A parsed animation file: its size, frame range and frame rate. The frame range and rate set the
 * animation's duration. It is the animation entry of the caches (CacheEntry), which holds the
 * frame range.
 */
public class LottieComposition extends CacheEntry {
    private final int width;
    private final int height;
    private final float frameRate;
    private final JSONObject json;

    public LottieComposition(int width, int height, float startFrame, float endFrame, float frameRate, JSONObject json) {
        this.width = width;
        this.height = height;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.frameRate = frameRate;
        this.json = json;
    }

    /**
     * Reads the header of an animation file: "w", "h", "ip", "op" and "fr".
     *
     * @throws JSONException when the text is not such a file
     */
    public static LottieComposition fromJson(String text) throws JSONException {
        JSONObject o = new JSONObject(text);
        float fr = (float) o.getDouble("fr");
        if (fr <= 0) {
            throw new JSONException("frame rate must be positive: " + fr);
        }
        return new LottieComposition(o.optInt("w"), o.optInt("h"), (float) o.getDouble("ip"),
                (float) o.getDouble("op"), fr, o);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getStartFrame() {
        return startFrame;
    }

    public float getEndFrame() {
        return endFrame;
    }

    public float getFrameRate() {
        return frameRate;
    }

    /** Duration in milliseconds of the whole frame range. */
    public long getDuration() {
        return (long) ((endFrame - startFrame) / frameRate * 1000f);
    }

    public JSONObject getJson() {
        return json;
    }
}
