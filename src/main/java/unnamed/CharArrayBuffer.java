/*
 * Growable char array with a public length counter: the append methods write at index length and
 * grow the array through ensureCapacity. substring, trimmedSubstring and toString copy ranges of
 * the used part out as new Strings.
 */
package unnamed;

import com.amap.api.services.support.CharUtils;

/**
 * 对char数组的封装
 */
public final class CharArrayBuffer {

    /**
     * buffer内的字符串
     */
    public char[] buffer;

    /**
     * buffer内字符串的长度
     */
    public int length;

    /**
     * Starts with length 0. A capacity of 0 is allowed, and the first append then grows the array
     * to the needed size.
     */
    public CharArrayBuffer(final int capacity) {
        super();
        if (capacity < 0) {
            throw new IllegalArgumentException("Buffer capacity may not be negative");
        }
        this.buffer = new char[capacity];
    }

    public int length() {
        return this.length;
    }

    public void append(final char ch) {
        int newlen = this.length + 1;
        if (newlen > this.buffer.length) {
            ensureCapacity(newlen);
        }
        this.buffer[this.length++] = ch;
    }

    /**
     * Bounds are checked against length, not the array size, so unused slack in buffer is never
     * read; beginIndex equal to endIndex gives an empty string.
     */
    public String substring(final int beginIndex, final int endIndex) {
        if (beginIndex < 0) {
            throw new IndexOutOfBoundsException();
        }
        if (endIndex > this.length){
            throw new IndexOutOfBoundsException();
        }
        if (beginIndex > endIndex) {
            throw new IndexOutOfBoundsException();
        }
        return new String(this.buffer, beginIndex, endIndex - beginIndex);
    }

    /**
     * 获得是start和end中的buffer的字符串
     * 将首尾的空白字符(whitespace)去掉
     */
    public String trimmedSubstring(final int start, final int end) {
        if (start < 0) {
            throw new IndexOutOfBoundsException();
        }
        if (end > this.length) {
            throw new IndexOutOfBoundsException();
        }
        if (start > end) {
            throw new IndexOutOfBoundsException();
        }
        //掐头
        int start_end = start;
        // For an all-whitespace range this stops at end, and the next loop cannot go below
        // start_end, so an empty string results.
        for(;start_end < end && CharUtils.isWhitespace(this.buffer[start_end]);start_end++);
        //去尾
        int end_start = end;
        for(;end_start > start_end && CharUtils.isWhitespace(this.buffer[end_start - 1]);end_start--);

        // Example: buffer " ab " with start 0 and end 4 gives start_end 1 and end_start 3, so "ab"
        // is returned.
        return new String(this.buffer,start_end,end_start - start_end);
    }

    /**
     * Grows to at least double the current size. For example, a full 4-char array appended with
     * "abc" needs 7 and gets 8. Only the first length chars are copied, so anything past length is
     * dropped.
     */
    public final void ensureCapacity(final int newCapacity) {
        final char[] tmp = new char[Math.max(buffer.length << 1, newCapacity)];
        System.arraycopy(this.buffer, 0, tmp, 0, this.length);
        this.buffer = tmp;
    }

    /**
     * 获得整个buffer的字符串
     */
    @Override
    public String toString() {
        return new String(this.buffer,0,this.length);
    }

    /**
     * Checked only against the array size, so an index between length and the capacity returns
     * leftover content instead of throwing.
     */
    public char charAt(final int i) {
        return this.buffer[i];
    }

    public void append(String arg){//append一个字符串，将字符串的每一个字符放进buffer中去
        // A null argument is stored as the four characters "null", as StringBuilder does.
        if (arg == null) {
            arg = "null";
        }
        int newlen = this.length + arg.length() ;
        if(newlen > this.buffer.length){
            ensureCapacity(newlen);
        }
        // Copies straight into the array at the current end; length is raised only after the copy.
        arg.getChars(0,arg.length(),this.buffer,this.length);
        length = newlen;
    }

}
