package unnamed;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class CookieUrlRequestTest {

    @Test
    public void bodyIsBothFieldMapsFormEncodedInUtf8() {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("q", "a b");
        fields.put("tag", "x&y=z");
        Map<String, String> more = new LinkedHashMap<>();
        more.put("city", "北京");

        CookieUrlRequest request = new CookieUrlRequest("http://example.com/submit?from=1", fields, more);

        assertEquals("q=a+b&tag=x%26y%3Dz&city=%E5%8C%97%E4%BA%AC",
                new String(request.getBody(), StandardCharsets.UTF_8));
    }

    @Test
    public void noFieldsGiveAnEmptyBody() {
        CookieUrlRequest request = new CookieUrlRequest("http://example.com/submit", null, null);
        assertEquals(0, request.getBody().length);
    }
}
