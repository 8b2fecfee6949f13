package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.Test;

public class MarkEnforcingStreamTest {

    private static MarkEnforcingStream streamOf(int size) {
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            data[i] = (byte) i;
        }
        return new MarkEnforcingStream(new BufferedInputStream(new ByteArrayInputStream(data)));
    }

    @Test
    public void readsStopAtTheMarkLimitAndResetRewinds() throws IOException {
        MarkEnforcingStream stream = streamOf(10);
        stream.mark(4);
        byte[] buffer = new byte[10];
        assertEquals(4, stream.read(buffer, 0, 10));
        assertEquals(-1, stream.read());
        stream.reset();
        assertEquals(0, stream.read());
        // After the reset reads are no longer limited.
        assertEquals(9, stream.read(buffer, 0, 10));
    }

    @Test
    public void withoutAMarkReadsAreNotLimited() throws IOException {
        MarkEnforcingStream stream = streamOf(6);
        byte[] buffer = new byte[6];
        assertEquals(6, stream.read(buffer, 0, 6));
        assertEquals(5, buffer[5]);
    }

    @Test
    public void skipCountsAgainstTheLimit() throws IOException {
        MarkEnforcingStream stream = streamOf(10);
        stream.mark(3);
        assertEquals(3, stream.skip(5));
        assertEquals(0, stream.skip(1));
        assertEquals(-1, stream.read());
    }
}
