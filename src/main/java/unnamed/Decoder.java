/*
 * Declares a decoder that fills a SampleBuffer from raw bytes, with an accessor for that buffer
 * and an init step. SampleBuffer holds a type code, its capacity in samples and a position that
 * starts at zero.
 */
package unnamed;

public interface Decoder {

    int decode(SampleBuffer buffer, byte[] data);

    SampleBuffer getBuffer();

    void init();

    class SampleBuffer {

        public int type;
        public int size;
        //存放原始数据
        public short[] shortValues;
        public byte[] byteValues;
        public int position;

        public SampleBuffer(int type, int sampleSize) {
            this.type = type;
            this.size = sampleSize;
            // type 为 1 时使用 short 数组，否则使用 byte 数组
            if (type == 1)
                shortValues = new short[sampleSize];
            else
                byteValues = new byte[sampleSize];
            position = 0;
        }

        /**
         * The factories fix the type code, 1 for shorts and 0 for bytes. Only the matching array
         * is allocated, and the other one stays null.
         */
        public static SampleBuffer newShortBuffer(int sampleSize) {
            return new SampleBuffer(1, sampleSize);
        }


        public static SampleBuffer newByteBuffer(int sampleSize) {
            return new SampleBuffer(0, sampleSize);
        }


    }
}
