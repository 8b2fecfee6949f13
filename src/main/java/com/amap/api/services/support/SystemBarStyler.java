package com.amap.api.services.support;

import java.util.List;

/**
 * One glyph of an animation's font, as parsed from its "chars" entry: the shape groups that draw it, the
 * character, its advance width, and the style and family of its font.
 */
public final class SystemBarStyler {
    public final List shapes;
    public final char character;
    public final double width;
    public final String style;
    public final String fontFamily;

    public SystemBarStyler(List shapes, char character, double width, String style, String fontFamily) {
        this.shapes = shapes;
        this.character = character;
        this.width = width;
        this.style = style;
        this.fontFamily = fontFamily;
    }
}
