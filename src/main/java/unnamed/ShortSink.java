/*
 * Callback taking an array of shorts together with an int size argument.
 */
package unnamed;

public interface ShortSink {
    void write(short[] data, int size);
}
