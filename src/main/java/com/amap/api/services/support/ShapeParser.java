/*
 * Parses one glyph object from a Lottie JSON reader into a CacheKey holding its shape groups,
 * character, width, style and font family. Field names are matched by index against NAMES. Nested
 * shapes are parsed one at a time by ContentModelParser with the composition.
 */
package com.amap.api.services.support;

import com.airbnb.lottie.lite.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;

public final class ShapeParser {
    public static final JsonReader.Options NAMES = JsonReader.Options.of("ch", "size", "w", "style", "fFamily", "data");
    public static final JsonReader.Options SHAPES_NAMES = JsonReader.Options.of("shapes");

    public static CacheKey parseTextDocument(JsonReader reader, CacheEntry composition) throws IOException {
        char character = 0;
        double width = 0.0D;
        String style = null;
        String fontFamily = null;
        ArrayList shapes = new ArrayList();

        reader.beginObject();

        while (reader.hasNext()) {
            int index = reader.selectName(NAMES);
            switch (index) {
                case 0:
                    // Keeps only the first character of "ch", and an empty string throws from
                    // charAt.
                    character = reader.nextString().charAt(0);
                    break;
                case 1:
                    // "size" is read and discarded so that the reader moves past its value.
                    reader.nextDouble();
                    break;
                case 2:
                    width = reader.nextDouble();
                    break;
                case 3:
                    style = reader.nextString();
                    break;
                case 4:
                    fontFamily = reader.nextString();
                    break;
                case 5:
                    reader.beginObject();
                    while (reader.hasNext()) {
                        // Inside "data", only "shapes" is read, and any other key is skipped along
                        // with its value.
                        int data = reader.selectName(SHAPES_NAMES);
                        if (data == 0) {
                            reader.beginArray();
                            while (reader.hasNext()) {
                                // Each element is cast to LottieShapeGroup, so an element of
                                // another type throws ClassCastException.
                                shapes.add((LottieShapeGroup) ContentModelParser.parse(reader, composition));
                            }
                            reader.endArray();
                        } else {
                            reader.skipName();
                            reader.skipValue();
                        }
                    }
                    reader.endObject();
                    break;
                // selectName returns -1 for an unknown name, and skipName followed by skipValue
                // consumes the whole pair.
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        // Missing keys keep their defaults: character 0, width 0.0, null style and family, and an
        // empty shape list.
        return new CacheKey(shapes, character, width, style, fontFamily);
    }
}
