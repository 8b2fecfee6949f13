package com.amap.api.services.support;

import com.airbnb.lottie.lite.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;

public final class ShapeParser {
    public static final JsonReader.a NAMES = JsonReader.a.a("ch", "size", "w", "style", "fFamily", "data");
    public static final JsonReader.a SHAPES_NAMES = JsonReader.a.a("shapes");

    public static SystemBarStyler parseTextDocument(com.airbnb.lottie.lite.parser.moshi.a reader, CacheEntry composition) throws IOException {
        char character = 0;
        double width = 0.0D;
        String style = null;
        String fontFamily = null;
        ArrayList shapes = new ArrayList();

        reader.b();

        while (reader.f()) {
            int index = reader.a(NAMES);
            switch (index) {
                case 0:
                    character = reader.j().charAt(0);
                    break;
                case 1:
                    reader.h();
                    break;
                case 2:
                    width = reader.h();
                    break;
                case 3:
                    style = reader.j();
                    break;
                case 4:
                    fontFamily = reader.j();
                    break;
                case 5:
                    reader.b();
                    while (reader.f()) {
                        int data = reader.a(SHAPES_NAMES);
                        if (data == 0) {
                            reader.a();
                            while (reader.f()) {
                                shapes.add((LottieShapeGroup) ContentModelParser.parse(reader, composition));
                            }
                            reader.c();
                        } else {
                            reader.l();
                            reader.m();
                        }
                    }
                    reader.d();
                    break;
                default:
                    reader.l();
                    reader.m();
            }
        }
        reader.d();
        return new SystemBarStyler(shapes, character, width, style, fontFamily);
    }
}
