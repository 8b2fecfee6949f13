package com.autonavi.ae.svg;

import android.graphics.Picture;

/**
 * A parsed SVG document; {@link #renderToPicture()} draws it into a Picture of its own size.
 */
public class SVG {
    private final com.caverock.androidsvg.SVG mDocument;

    SVG(com.caverock.androidsvg.SVG document) {
        mDocument = document;
    }

    public Picture renderToPicture() {
        return mDocument.renderToPicture();
    }
}
