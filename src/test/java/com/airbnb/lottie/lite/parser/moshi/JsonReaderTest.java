package com.airbnb.lottie.lite.parser.moshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.amap.api.services.support.JsonOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class JsonReaderTest {

    /** Known keys come back by their index in the options; an unknown key is left to be skipped. */
    @Test
    public void selectNameMatchesOptionsAndLeavesUnknownKeys() throws Exception {
        JsonReader reader = JsonReader.of("{\"nm\":\"shape\",\"zz\":[1,2],\"d\":3,\"hd\":true}");
        reader.beginObject();
        assertEquals(0, reader.selectName(JsonOptions.PROPERTY_NAMES));
        assertEquals("shape", reader.nextString());
        assertEquals(-1, reader.selectName(JsonOptions.PROPERTY_NAMES));
        assertEquals("zz", reader.nextName());
        reader.skipValue();
        assertEquals(4, reader.selectName(JsonOptions.PROPERTY_NAMES));
        assertEquals(3, reader.nextInt());
        assertEquals(3, reader.selectName(JsonOptions.PROPERTY_NAMES));
        assertEquals(true, reader.nextBoolean());
        assertFalse(reader.hasNext());
        reader.endObject();
    }
}
