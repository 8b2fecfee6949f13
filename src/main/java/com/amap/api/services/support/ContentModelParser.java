package com.amap.api.services.support;

import com.airbnb.lottie.lite.model.animatable.AnimatableValue;
import com.airbnb.lottie.lite.model.content.ContentModel;
import com.airbnb.lottie.lite.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads one shape item of an animation file by its type ("ty"): a group ("gr") with its items,
 * or a rectangle ("rc"). Items of other types have no model in this copy: they are skipped, and
 * null comes back.
 */
public final class ContentModelParser {
    private static final JsonReader.Options TYPE_NAMES = JsonReader.Options.of("ty", "d");
    private static final JsonReader.Options RECTANGLE_NAMES = JsonReader.Options.of("nm", "p", "s", "r", "d");

    private ContentModelParser() {
    }

    public static ContentModel parse(JsonReader reader, CacheEntry composition) throws IOException {
        String type = null;
        int direction = 2;
        reader.beginObject();
        while (type == null && reader.hasNext()) {
            switch (reader.selectName(TYPE_NAMES)) {
                case 0:
                    type = reader.nextString();
                    break;
                case 1:
                    direction = reader.nextInt();
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        ContentModel model = null;
        if ("gr".equals(type)) {
            model = parseGroup(reader, composition);
        } else if ("rc".equals(type)) {
            model = parseRectangle(reader, composition, direction);
        }
        while (reader.hasNext()) {
            reader.skipName();
            reader.skipValue();
        }
        reader.endObject();
        return model;
    }

    private static LottieShapeGroup parseGroup(JsonReader reader, CacheEntry composition) throws IOException {
        String name = null;
        boolean hidden = false;
        List<ContentModel> items = new ArrayList<>();
        while (reader.hasNext()) {
            switch (reader.selectName(ShapeKeys.KEYS)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    hidden = reader.nextBoolean();
                    break;
                case 2:
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ContentModel item = parse(reader, composition);
                        if (item != null) {
                            items.add(item);
                        }
                    }
                    reader.endArray();
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        return new LottieShapeGroup(name, items, hidden);
    }

    private static RectangleShape parseRectangle(JsonReader reader, CacheEntry composition, int direction)
            throws IOException {
        String name = null;
        AnimatableValue position = null;
        PointKeyframeAnimation size = null;
        FloatAnimatableValue roundedness = null;
        while (reader.hasNext()) {
            switch (reader.selectName(RECTANGLE_NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    position = KeyframeParser.parseAnimatableValue(reader, composition);
                    break;
                case 2:
                    size = KeyframeAnimationFactory.createPointKeyframe(reader, composition);
                    break;
                case 3:
                    roundedness = KeyframeAnimationFactory.createFloatValue(reader, composition, true);
                    break;
                case 4:
                    direction = reader.nextInt();
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        // Direction 3 draws the rectangle the other way round.
        return new RectangleShape(name, position, size, roundedness, direction == 3);
    }
}
