package com.airbnb.lottie.lite.parser.moshi;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Arrays;

/**
 * Streaming reader of an animation file, in the manner of moshi's reader: tokens are read in
 * order, and object keys can be matched against a fixed set of names with {@link #selectName}.
 * It reads through the platform's JSON reader.
 */
public class JsonReader implements Closeable {

    public enum Token {
        BEGIN_ARRAY, END_ARRAY, BEGIN_OBJECT, END_OBJECT, NAME, STRING, NUMBER, BOOLEAN, NULL, END_DOCUMENT
    }

    /** A fixed set of names; a name is matched by its index in the set. */
    public static final class Options {
        final String[] strings;

        private Options(String[] strings) {
            this.strings = strings;
        }

        public static Options of(String... strings) {
            return new Options(strings.clone());
        }

        @Override
        public String toString() {
            return Arrays.toString(strings);
        }
    }

    private final android.util.JsonReader in;
    /** A name read by selectName that matched none of the options; it is still to be taken. */
    private String pendingName;

    public JsonReader(Reader reader) {
        in = new android.util.JsonReader(reader);
        in.setLenient(true);
    }

    public static JsonReader of(Reader reader) {
        return new JsonReader(reader);
    }

    public static JsonReader of(String json) {
        return new JsonReader(new StringReader(json));
    }

    public void beginArray() throws IOException {
        in.beginArray();
    }

    public void endArray() throws IOException {
        in.endArray();
    }

    public void beginObject() throws IOException {
        in.beginObject();
    }

    public void endObject() throws IOException {
        in.endObject();
    }

    public boolean hasNext() throws IOException {
        return pendingName != null || in.hasNext();
    }

    public Token peek() throws IOException {
        if (pendingName != null) {
            return Token.NAME;
        }
        switch (in.peek()) {
            case BEGIN_ARRAY:
                return Token.BEGIN_ARRAY;
            case END_ARRAY:
                return Token.END_ARRAY;
            case BEGIN_OBJECT:
                return Token.BEGIN_OBJECT;
            case END_OBJECT:
                return Token.END_OBJECT;
            case NAME:
                return Token.NAME;
            case STRING:
                return Token.STRING;
            case NUMBER:
                return Token.NUMBER;
            case BOOLEAN:
                return Token.BOOLEAN;
            case NULL:
                return Token.NULL;
            default:
                return Token.END_DOCUMENT;
        }
    }

    public String nextName() throws IOException {
        if (pendingName != null) {
            String n = pendingName;
            pendingName = null;
            return n;
        }
        return in.nextName();
    }

    /**
     * Reads the next name and returns its index in the options. A name that is not there is
     * not taken: -1 comes back, and the caller takes it with nextName or skipName.
     */
    public int selectName(Options options) throws IOException {
        String name = pendingName != null ? pendingName : in.nextName();
        for (int i = 0; i < options.strings.length; i++) {
            if (options.strings[i].equals(name)) {
                pendingName = null;
                return i;
            }
        }
        pendingName = name;
        return -1;
    }

    public void skipName() throws IOException {
        if (pendingName != null) {
            pendingName = null;
        } else {
            in.nextName();
        }
    }

    public String nextString() throws IOException {
        return in.nextString();
    }

    public boolean nextBoolean() throws IOException {
        return in.nextBoolean();
    }

    public double nextDouble() throws IOException {
        return in.nextDouble();
    }

    public int nextInt() throws IOException {
        return in.nextInt();
    }

    public long nextLong() throws IOException {
        return in.nextLong();
    }

    public void skipValue() throws IOException {
        if (pendingName != null) {
            pendingName = null;
        }
        in.skipValue();
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
