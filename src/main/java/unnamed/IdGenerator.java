/*
 * Hands out increasing int ids starting at 1, one per synchronized call.
 */
package unnamed;

public class IdGenerator {
    public static int counter = 1;
    public static synchronized int nextId() {
        return counter++;
    }
}
