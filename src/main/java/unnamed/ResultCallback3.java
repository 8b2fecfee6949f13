/*
 * Reports one test's name, a message and its cost time.
 */
package unnamed;

public interface ResultCallback3 {

    void report(String testName, String message, long costTime);

}
