/*
 * Reads protobuf-style wire data from a byte array: varints, length-prefixed bytes and UTF-8
 * strings, and it can skip a field by its wire type. pos is the single read cursor that every
 * method advances, and limit bounds it. The varint readers take an unrolled fast path when at
 * least ten bytes remain. Otherwise they fall back to a byte-at-a-time slow path, which throws
 * when input runs out or when a value is longer than ten bytes.
 */
package com.amap.api.services.support;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class ProtoReader {
    public final byte[] buffer;
    public final int offset;
    public int pos;
    public int limit;
    public int sizeLimit = Integer.MAX_VALUE;
    /**
     * A codec may narrow the readable end to a limit; the bytes it holds back past that limit are
     * counted in bufferSizeAfterLimit.
     */
    public int currentLimit = Integer.MAX_VALUE;
    public int bufferSizeAfterLimit;
    public int recursionDepth;
    public int bufferStart;

    public int lastTag;

    /**
     * offset is always 0 and limit equals length. The reads index the buffer directly, so length
     * must not exceed buffer.length.
     */
    public ProtoReader(byte[] buffer, int length) {
        this.buffer = buffer;
        this.offset = 0;
        this.pos = offset;
        this.limit = offset + length;
    }

    /**
     * Each signed byte is shifted into place and XORed in, and the constants cancel the
     * sign-extension and continuation bits. For example, 300 is encoded as AC 02: tmp starts at
     * -84 (0xFFFFFFAC), XOR 2<<7 gives 0xFFFFFEAC, which is negative, and XOR -128 leaves 0x12C,
     * which is 300.
     */
    public final int readRawVarint32() {
        int tmp;
        if (this.limit != this.pos) {
            int position = this.pos;
            tmp = this.buffer[position];
            int pos = position + 1;
            if (tmp >= 0) {
                this.pos = pos;
                return tmp;
            } else if (this.limit - pos >= 9) {
                if ((tmp = tmp ^ this.buffer[pos++] << 7) < 0) {
                    tmp ^= -128;
                } else if ((tmp = tmp ^ this.buffer[pos++] << 14) >= 0) {
                    tmp ^= 16256;
                } else if ((tmp = tmp ^ this.buffer[pos++] << 21) < 0) {
                    tmp ^= -2080896;
                } else {
                    int tmp2 = this.buffer[pos++];
                    tmp = tmp ^ tmp2 << 28 ^ 266354560;
                    // A fifth byte carrying the continuation bit means the upper bits of a 64-bit
                    // encoding follow. They are skipped, and if all five still carry the bit, the
                    // slow path re-reads from the unchanged this.pos and rejects the value.
                    if (tmp2 < 0) {
                        // skip the upper bytes of a 64-bit encoding
                        if (this.buffer[pos++] < 0
                                && this.buffer[pos++] < 0
                                && this.buffer[pos++] < 0
                                && this.buffer[pos++] < 0
                                && this.buffer[pos++] < 0) {
                            return (int) this.readRawVarint64SlowPath();
                        }
                    }
                }
                this.pos = pos;
                return tmp;
            }
        }
        // On empty input, with pos equal to limit, this ends in the slow path's "length error".
        return (int) this.readRawVarint64SlowPath();
    }

    /**
     * Takes seven bits per byte, lowest group first, and stops at the first byte without the high
     * bit. AC 02 gives 0x2C | 2<<7, which is 300. Callers that cast to int keep the low 32 bits.
     */
    private long readRawVarint64SlowPath() {
        long result = 0L;

        for (int shift = 0; shift < 64; shift += 7) {
            if (this.pos == this.limit) {
                throw new RuntimeException("length error");
            }

            byte b = buffer[pos++];
            result |= (long) (b & 127) << shift;
            if ((b & 128) == 0) {
                return result;
            }
        }

        throw new RuntimeException("malformed varint");
    }

    /**
     * A zero, negative or over-long size returns an empty array. In that case pos stays just after
     * the length prefix.
     */
    public final byte[] readBytes() {
        byte[] tmp;
        int size = this.readRawVarint32();
        if (size > 0 && size <= this.limit - this.pos) {
            tmp = Arrays.copyOfRange(this.buffer, this.pos, this.pos + size);
            this.pos += size;
            return tmp;
        }
        return new byte[0];
    }

    /**
     * Unlike readBytes, only a size of zero returns an empty result; a negative or over-long size
     * throws.
     */
    public final String readString() {
        int size = this.readRawVarint32();
        if (size > 0 && size <= this.limit - this.pos) {
            int position = this.pos;
            this.pos = position + size;
            return new String(this.buffer, position, size, StandardCharsets.UTF_8);
        }
        if (size == 0) {
            return "";
        }
        // By this point size is nonzero, so this branch catches negative sizes and the final throw
        // catches sizes past limit.
        if (size <= 0) {
            throw new RuntimeException("negative size");
        }
        throw new RuntimeException("trunk size");
    }

    /**
     * Uses the same unrolled XOR scheme as readRawVarint32 but carries it through all ten bytes in
     * a long.
     */
    public final long readRawVarint64() {
        long result;
        if (this.limit != this.pos) {
            int position = this.pos;
            int tmp = this.buffer[position];
            int pos = position + 1;
            if (tmp >= 0) {
                this.pos = pos;
                return tmp;
            } else if (this.limit - pos >= 9) {
                if ((tmp = tmp ^ this.buffer[pos++] << 7) < 0) {
                    result = tmp ^ -128;
                } else if ((tmp = tmp ^ this.buffer[pos++] << 14) >= 0) {
                    result = tmp ^ 16256;
                } else if ((tmp = tmp ^ this.buffer[pos++] << 21) < 0) {
                    result = tmp ^ -2080896;
                } else if ((result = tmp ^ (long) this.buffer[pos++] << 28) >= 0L) {
                    result ^= 266354560L;
                } else if ((result ^= (long) this.buffer[pos++] << 35) < 0L) {
                    result ^= -34093383808L;
                } else if ((result ^= (long) this.buffer[pos++] << 42) >= 0L) {
                    result ^= 4363953127296L;
                } else if ((result ^= (long) this.buffer[pos++] << 49) < 0L) {
                    result ^= -558586000294016L;
                } else {
                    result = result ^ (long) this.buffer[pos++] << 56 ^ 0xfe03f80fe03f80L;
                    // A negative result after nine bytes means a tenth byte follows. It is
                    // consumed, and if it also carries the continuation bit, the slow path
                    // re-reads from the start and throws "malformed varint".
                    if (result < 0L && this.buffer[pos++] < 0L) {
                        return this.readRawVarint64SlowPath();
                    }
                }
                this.pos = pos;
                return result;
            }
        }
        return this.readRawVarint64SlowPath();
    }

    /**
     * The wire type is the low three bits of the tag. The return value is false only for an
     * end-group tag, which is how nested group skipping finds its end.
     */
    public final boolean skipField(int tag) {
        switch (tag & 7) {
            case 0: {
                int count = 0;
                if (0 - this.pos >= 10) {
                    for (; count < 10; ++count) {
                        if (this.buffer[this.pos++] >= 0) {
                            return true;
                        }
                    }
                    throw new RuntimeException("malformed varint");
                }
                // Reads one byte at a time until a byte without the high bit. Running into limit
                // throws "length error", and more than ten bytes throws "malformed varint".
                while (true) {
                    if (count >= 10) {
                        throw new RuntimeException("malformed varint");
                    }

                    int position = this.pos;
                    if (position == this.limit) {
                        throw new RuntimeException("length error");
                    }
                    this.pos = position + 1;
                    if (this.buffer[position] >= 0) {
                        break;
                    }

                    ++count;
                }
                return true;
            }
            case 1:
                // Fixed-width types advance pos without reading: 8 bytes here and 4 bytes for wire
                // type 5.
                this.pos += 8;
                return true;
            case 2:
                // Length-delimited field: the varint length is read, then that many bytes are
                // passed over.
                int length = this.readRawVarint32();
                this.pos += length;
                return true;
            case 3: {
                int nextTag;
                // Skips nested fields until skipField returns false on an end-group tag, or until
                // input runs out, which leaves lastTag at 0.
                do {
                    if (this.pos == this.limit) {
                        this.lastTag = 0;
                        nextTag = 0;
                    } else {
                        nextTag = this.readRawVarint32();
                        this.lastTag = nextTag;
                        if (nextTag >>> 3 == 0) {
                            throw new RuntimeException("zero tag");
                        }
                    }
                } while (nextTag != 0 && this.skipField(nextTag));

                // The end tag must carry this group's field number with wire type 4. Start tag
                // 0x0B (field 1) expects 1<<3 | 4, which is 0x0C.
                int endTag = (tag >>> 3) << 3 | 4;
                if (this.lastTag != endTag) {
                    throw new RuntimeException("not expected tag");
                }
                return true;
            }
            case 4:
                return false;
            case 5:
                this.pos += 4;
                return true;
            // Wire types 6 and 7 are rejected.
            default:
                throw new RuntimeException("invalidWireType");
        }
    }

}
