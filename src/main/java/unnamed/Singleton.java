/*
 * Lazily creates one shared instance with double-checked locking; volatile makes the constructed
 * instance visible to other threads.
 */
package unnamed;

public final class Singleton {
    public static volatile Singleton instance;

    public static Singleton getInstance() {
        if (instance == null) {
            synchronized (Singleton.class) {
                if (instance == null) {
                    instance = new Singleton();
                }
            }
        }
        return instance;
    }
}
