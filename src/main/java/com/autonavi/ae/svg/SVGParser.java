package com.autonavi.ae.svg;

import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an SVG document (e.g. a texture asset) into an {@link SVG}; the parsing is done by the
 * androidsvg library.
 */
public class SVGParser {

    /** Parses the stream; an unreadable or malformed document throws IOException. */
    public SVG parse(InputStream inputStream) throws IOException {
        try {
            return new SVG(com.caverock.androidsvg.SVG.getFromInputStream(inputStream));
        } catch (SVGParseException e) {
            throw new IOException("bad svg", e);
        }
    }
}
