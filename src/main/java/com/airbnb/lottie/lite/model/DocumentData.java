package com.airbnb.lottie.lite.model;

/**
 * One state of a text layer: its text and how it is set.
 */
public class DocumentData {
    public final String text;
    public final String fontName;
    public final float size;
    public final int color;
    public final float lineHeight;

    public DocumentData(String text, String fontName, float size, int color, float lineHeight) {
        this.text = text;
        this.fontName = fontName;
        this.size = size;
        this.color = color;
        this.lineHeight = lineHeight;
    }
}
