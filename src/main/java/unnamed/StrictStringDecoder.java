/*
 * Decodes bytes to a String with the given charset, failing instead of substituting replacement
 * characters.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;

public class StrictStringDecoder implements ByteDecoder {

    public final Charset charset;

    public StrictStringDecoder(Charset charset) {
        this.charset = charset;
    }

    @Override
    public String decode(byte[] data) throws IOException {
        // REPORT makes malformed or unmappable bytes throw a CharacterCodingException, which is an
        // IOException. A new decoder is made per call, so a stateful CharsetDecoder is never
        // shared.
        return charset.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT)
                .decode(ByteBuffer.wrap(data)).toString();
    }

}
