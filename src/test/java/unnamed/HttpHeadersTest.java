package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HttpHeadersTest {

    @Test
    public void headersAreFoundWhateverTheCaseAndWrittenAsOneBlock() {
        HttpHeaders headers = new HttpHeaders();
        headers.addHeader("Accept", "text/html");
        headers.addHeader("accept", "application/json");
        headers.addHeader("X-Id", "7");

        assertEquals("text/html", headers.getHeader("ACCEPT"));
        assertEquals("Accept: text/html\r\nAccept: application/json\r\nX-Id: 7\r\n\r\n", headers.toString());
    }

    @Test(expected = IllegalArgumentException.class)
    public void aValueWithALineBreakIsRejected() {
        new HttpHeaders().addHeader("X-Id", "7\r\nEvil: 1");
    }
}
