package com.amap.api.services.support;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Reads protobuf-style wire data from a byte array starting at offset 0; bufferEnd is exclusive.
 */
public final class CodedReader {
    public final byte[] buffer;
    public int bufferEnd;
    public int bufferPos;
    public final int bufferStart;
    public int depth;
    public int lastTag;
    public int recursionLimit;
    public int sizeLimit = Integer.MAX_VALUE;
    /**
     * A codec may narrow the readable end to a limit; the bytes it holds back past that limit are
     * counted in bufferSizeAfterLimit.
     */
    public int currentLimit = Integer.MAX_VALUE;
    public int bufferSizeAfterLimit;

    /**
     * Only length bytes of data are read; the array may be longer.
     */
    public CodedReader(byte[] data, int length) {
        this.buffer = data;
        this.bufferEnd = length + 0;
        this.bufferPos = 0;
        this.bufferStart = 0;
    }

    /**
     * Skips one field by its wire type (tag & 7); returns false only on an end-group tag (type 4).
     */
    public final boolean skipField(int tag) {
        switch (tag & 7) {
            case 0:
                // 0 - bufferPos is never >= 10 for a non-negative position, so the bounds-checked
                // loop below always runs.
                if (0 - this.bufferPos >= 10) {
                    for (int count = 0; count < 10; count++) {
                        byte[] data = this.buffer;
                        int pos = this.bufferPos;
                        this.bufferPos = pos + 1;
                        if (data[pos] >= (byte) 0) {
                            return true;
                        }
                    }
                    throw new RuntimeException("malformed varint");
                }
                // A varint has at most 10 bytes; a byte with the top bit clear ends it.
                int count = 0;
                while (count < 10) {
                    byte[] data = this.buffer;
                    int pos = this.bufferPos;
                    if (pos == this.bufferEnd) {
                        throw new RuntimeException("length error");
                    }
                    this.bufferPos = pos + 1;
                    if (data[pos] < (byte) 0) {
                        count++;
                    } else {
                        return true;
                    }
                }
                throw new RuntimeException("malformed varint");
            case 1:
                // Fixed64 and fixed32 advances are not checked against bufferEnd.
                this.bufferPos += 8;
                return true;
            case 2:
                // Length-delimited field: read the length, then skip that many bytes unchecked.
                int length = readRawVarint32();
                this.bufferPos += length;
                return true;
            case 3:
                int nextTag;
                do {
                    // Running out of input counts as tag 0, which stops the loop and fails the
                    // end-group check below.
                    if ((this.bufferPos == this.bufferEnd ? 1 : 0) != 0) {
                        nextTag = 0;
                        this.lastTag = 0;
                    } else {
                        nextTag = readRawVarint32();
                        this.lastTag = nextTag;
                        if (nextTag >>> 3 == 0) {
                            throw new RuntimeException("zero tag");
                        }
                    }
                } while (nextTag != 0 && skipField(nextTag));
                // A group must close with the end-group tag for the same field number, e.g. field
                // 5 opens with 43 and closes with 44.
                if (this.lastTag != ((tag >>> 3) << 3 | 4)) {
                    throw new RuntimeException("not expected tag");
                }
                return true;
            case 4:
                return false;
            case 5:
                this.bufferPos += 4;
                return true;
            default:
                throw new RuntimeException("invalidWireType");
        }
    }

    /**
     * Decodes a varint up to 10 bytes, keeping the low 32 bits; e.g. bytes 0xAC 0x02 give 300.
     */
    public final int readRawVarint32() {
        int pos = this.bufferPos;
        int limit = this.bufferEnd;
        fastPath:
        {
            if (limit != pos) {
                byte[] buf = this.buffer;
                int next = pos + 1;
                byte first = buf[pos];
                if (first >= 0) {
                    this.bufferPos = next;
                    return first;
                }
                // enough bytes remain to decode without bounds checks
                if (limit - next >= 9) {
                    int cursor = next + 1;
                    // Sign-extended bytes are XORed together and the stray sign bits are cancelled
                    // by the constant masks below.
                    int bits7 = first ^ buf[next] << 7;
                    int result;
                    if (bits7 < 0) {
                        result = bits7 ^ 0xffffff80;
                    } else {
                        int ahead = cursor + 1;
                        int bits14 = bits7 ^ buf[cursor] << 14;
                        if (bits14 >= 0) {
                            result = bits14 ^ 0x3f80;
                            cursor = ahead;
                        } else {
                            cursor = ahead + 1;
                            int bits21 = bits14 ^ buf[ahead] << 21;
                            if (bits21 < 0) {
                                result = bits21 ^ 0xffe03f80;
                            } else {
                                ahead = cursor + 1;
                                byte fifth = buf[cursor];
                                result = bits21 ^ fifth << 28 ^ 0xfe03f80;
                                if (fifth < 0) {
                                    // skip the remaining bytes of a 10-byte encoding
                                    cursor = ahead + 1;
                                    if (buf[ahead] < 0) {
                                        ahead = cursor + 1;
                                        if (buf[cursor] < 0) {
                                            cursor = ahead + 1;
                                            if (buf[ahead] < 0) {
                                                ahead = cursor + 1;
                                                if (buf[cursor] < 0) {
                                                    cursor = ahead + 1;
                                                    if (buf[ahead] < 0) {
                                                        break fastPath;
                                                    }
                                                } else {
                                                    cursor = ahead;
                                                }
                                            }
                                        } else {
                                            cursor = ahead;
                                        }
                                    }
                                } else {
                                    cursor = ahead;
                                }
                            }
                        }
                    }
                    this.bufferPos = cursor;
                    return result;
                }
            }
        }
        // Slow path: checks bounds per byte and also handles sequences the fast path rejected.
        long value = 0L;
        for (int shift = 0; shift < 64; shift += 7) {
            int current = this.bufferPos;
            if (current == this.bufferEnd) {
                throw new RuntimeException("length error");
            }
            byte[] buf = this.buffer;
            this.bufferPos = current + 1;
            byte b = buf[current];
            value |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return (int) value;
            }
        }
        throw new RuntimeException("malformed varint");
    }

    /**
     * Returns an empty array for zero, negative or oversized lengths without advancing past the
     * payload.
     */
    public final byte[] readBytes() {
        int readRawVarint32 = readRawVarint32();
        if (readRawVarint32 <= 0 || readRawVarint32 > this.bufferEnd - this.bufferPos) {
            return new byte[0];
        }
        byte[] copyOfRange = Arrays.copyOfRange(this.buffer, this.bufferPos, this.bufferPos + readRawVarint32);
        this.bufferPos += readRawVarint32;
        return copyOfRange;
    }

    /**
     * Unlike readBytes, an invalid length here throws; only a length of 0 returns "".
     */
    public final String readString() {
        int readRawVarint32 = readRawVarint32();
        if (readRawVarint32 <= 0 || readRawVarint32 > this.bufferEnd - this.bufferPos) {
            if (readRawVarint32 == 0) {
                return "";
            }
            if (readRawVarint32 <= 0) {
                throw new RuntimeException("negative size");
            }
            throw new RuntimeException("trunk size");
        }
        // Bytes are decoded as UTF-8; malformed sequences become replacement characters.
        String str = new String(this.buffer, this.bufferPos, readRawVarint32, StandardCharsets.UTF_8);
        this.bufferPos += readRawVarint32;
        return str;
    }

    /**
     * Same fast/slow structure as readRawVarint32, but keeps all 64 bits.
     */
    public final long readRawVarint64() {
        int pos = this.bufferPos;
        int limit = this.bufferEnd;
        long value = 0L;
        fastPath:
        {
            if (limit != pos) {
                byte[] buf = this.buffer;
                int next = pos + 1;
                byte first = buf[pos];
                if (first >= 0) {
                    this.bufferPos = next;
                    return first;
                }
                // enough bytes remain to decode without bounds checks
                if (limit - next >= 9) {
                    int cursor = next + 1;
                    int bits7 = first ^ buf[next] << 7;
                    int narrow;
                    long result;
                    if (bits7 < 0) {
                        narrow = bits7 ^ 0xffffff80;
                        result = narrow;
                    } else {
                        int ahead = cursor + 1;
                        int bits14 = bits7 ^ buf[cursor] << 14;
                        if (bits14 >= 0) {
                            result = bits14 ^ 0x3f80;
                            cursor = ahead;
                        } else {
                            cursor = ahead + 1;
                            int bits21 = bits14 ^ buf[ahead] << 21;
                            if (bits21 >= 0) {
                                int lookahead = cursor + 1;
                                long partial = bits21 ^ (long) buf[cursor] << 28;
                                long mask;
                                if (partial < 0L) {
                                    cursor = lookahead + 1;
                                    long extended = partial ^ (long) buf[lookahead] << 35;
                                    long negativeMask;
                                    if (extended < 0L) {
                                        // Each mask cancels the sign-extension bits left by XORing
                                        // the bytes read so far.
                                        negativeMask = -34093383808L;
                                        result = negativeMask ^ extended;
                                    } else {
                                        lookahead = cursor + 1;
                                        partial = extended ^ (long) buf[cursor] << 42;
                                        if (partial >= 0L) {
                                            mask = 4363953127296L;
                                            result = partial ^ mask;
                                            cursor = lookahead;
                                        } else {
                                            cursor = lookahead + 1;
                                            extended = partial ^ (long) buf[lookahead] << 49;
                                            if (extended >= 0L) {
                                                int last = cursor + 1;
                                                result = extended ^ (long) buf[cursor] << 56 ^ 0xfe03f80fe03f80L;
                                                if (result < 0L) {
                                                    cursor = last + 1;
                                                    if (buf[last] < 0L) {
                                                        break fastPath;
                                                    }
                                                } else {
                                                    cursor = last;
                                                }
                                            } else {
                                                negativeMask = -558586000294016L;
                                                result = negativeMask ^ extended;
                                            }
                                        }
                                    }
                                } else {
                                    mask = 266354560L;
                                    result = partial ^ mask;
                                    cursor = lookahead;
                                }
                            } else {
                                narrow = bits21 ^ 0xffe03f80;
                                result = narrow;
                            }
                        }
                    }
                    this.bufferPos = cursor;
                    return result;
                }
            }
        }
        // Shifts reach 63, so a full 10-byte encoding fits in 64 bits.
        for (int shift = 0; shift < 64; shift += 7) {
            int current = this.bufferPos;
            if (current == this.bufferEnd) {
                throw new RuntimeException("length error");
            }
            byte[] buf = this.buffer;
            this.bufferPos = current + 1;
            byte b = buf[current];
            value |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new RuntimeException("malformed varint");
    }
}
