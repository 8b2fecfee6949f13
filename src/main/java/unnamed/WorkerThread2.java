/*
 * A Thread subclass that adds only an empty no-argument constructor.
 */
package unnamed;

public class WorkerThread2 extends Thread {

    public WorkerThread2() {
    }
}
