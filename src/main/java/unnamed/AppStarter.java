/*
 * Exposes a static start method whose body is empty.
 */
package unnamed;

public class AppStarter {

    public static void start() {
    }
}
