/*
 * A growable char array with a fill count: append copies strings onto the end, and toString,
 * substring and substringTrimmed build new strings from ranges of the array.
 */
package com.amap.api.services.support;

public final class TextBuffer {
    /**
     * The array's length is the capacity; only the first count chars are content.
     */
    public char[] buffer;
    public int count;

    public TextBuffer(final int capacity) {
        super();
        if (capacity < 0) {
            throw new IllegalArgumentException("Buffer capacity may not be negative");
        }
        this.buffer = new char[capacity];
    }

    public void append(String str) {
        if (str == null) {
            // Null is written as the four letters "null", as StringBuilder does.
            str = "null";
        }
        int len = str.length();
        int newcount = this.count + len;
        if (newcount > this.buffer.length) {
            // Grows to double the current length or to the exact need, whichever is larger; e.g.
            // length 4 holding 3 chars plus "abc" gives max(8, 6) = 8. A capacity of 0 grows to
            // exactly the string's length.
            char[] newBuffer = new char[Math.max(this.buffer.length << 1, newcount)];
            System.arraycopy(this.buffer, 0, newBuffer, 0, this.count);
            this.buffer = newBuffer;
        }
        str.getChars(0, len, this.buffer, this.count);
        this.count = newcount;
    }

    /**
     * The chars from start up to end as a string.
     */
    public String substring(int start, int end) {
        return new String(this.buffer, start, end - start);
    }

    @Override
    public String toString() {
        return new String(this.buffer, 0, this.count);
    }

    public String substringTrimmed(final int beginIndex, final int endIndex) {
        if (beginIndex < 0) {
            throw new IndexOutOfBoundsException();
        }
        if (endIndex > this.count) {
            throw new IndexOutOfBoundsException();
        }
        if (beginIndex > endIndex) {
            throw new IndexOutOfBoundsException();
        }
        int beginIndex2 = beginIndex;
        int endIndex2 = endIndex;
        // left TRIM
        while (beginIndex2 < endIndex2 && CharUtils.isWhitespace(this.buffer[beginIndex2])) {
            beginIndex2++;
        }
        // right TRIM
        while (endIndex2 > beginIndex2 && CharUtils.isWhitespace(this.buffer[endIndex2 - 1])) {
            endIndex2--;
        }
        return new String(this.buffer, beginIndex2, endIndex2 - beginIndex2);
    }
}
