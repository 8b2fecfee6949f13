/*
 * Encodes blocks of exactly 160 16-bit PCM samples into AMR frames in the MR122 mode, exposing a
 * matching short buffer for callers to fill. init must run before decode.
 */
package unnamed;

import io.kvh.media.amr.AmrEncoder;

public class AmrAudioEncoder implements Decoder {

    public SampleBuffer buffer;

    public AmrAudioEncoder() {
        buffer = SampleBuffer.newShortBuffer(160);
    }


    @Override
    public SampleBuffer getBuffer() {
        return buffer;
    }


    @Override
    public void init() {
        AmrEncoder.init(0);
    }

    @Override
    public int decode(SampleBuffer buffer, byte[] out) {
        // The parameter shadows the field; the fill count comes from the buffer passed in.
        int readSize = buffer.position;
        // only whole 160-sample frames are encoded
        if (readSize != 160) {
            return 0;
        }
        short[] input = new short[readSize];
        System.arraycopy(buffer.shortValues, 0, input, 0, readSize);
        if (out.length > 0 && readSize > 0) {
            // Returns the byte count the encoder wrote into out.
            return AmrEncoder.encode(AmrEncoder.Mode.MR122.ordinal(), input, out);
        }
        return 0;
    }
}
