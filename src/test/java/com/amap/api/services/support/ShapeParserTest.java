package com.amap.api.services.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.airbnb.lottie.lite.parser.moshi.JsonReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class ShapeParserTest {

    /** A font character keeps its shape groups; items this copy has no model for are left out. */
    @Test
    public void fontCharacterKeepsItsShapeGroups() throws Exception {
        JsonReader reader = JsonReader.of("{\"ch\":\"A\",\"size\":10,\"w\":60,\"style\":\"Regular\",\"fFamily\":\"Arial\","
                + "\"data\":{\"shapes\":[{\"ty\":\"gr\",\"nm\":\"A\",\"it\":["
                + "{\"ty\":\"rc\",\"d\":3,\"nm\":\"box\",\"p\":{\"k\":[1,2]},\"s\":{\"k\":[3,4]},\"r\":{\"k\":0}},"
                + "{\"ty\":\"fl\",\"c\":{\"k\":[1,0,0,1]}}]}]}}");
        CacheEntry composition = new CacheEntry();
        composition.endFrame = 10f;

        CacheKey character = ShapeParser.parseTextDocument(reader, composition);

        assertEquals('A', character.separator);
        assertEquals(60.0, character.getWeight(), 0.0);
        assertEquals(1, character.items.size());
        LottieShapeGroup group = character.items.get(0);
        assertEquals("A", group.name);
        assertEquals(1, group.items.size());
        RectangleShape box = (RectangleShape) group.items.get(0);
        assertEquals("box", box.getName());
        assertTrue(box.isReversed());
    }
}
