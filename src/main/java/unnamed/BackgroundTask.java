package unnamed;

/**
 * A unit of work to run off the main thread. Subclasses put their work in runTask or, the older
 * name, execute; run calls runTask, which by default calls execute.
 */
public abstract class BackgroundTask implements Runnable {

    @Override
    public void run() {
        runTask();
    }

    public void runTask() {
        execute();
    }

    public void execute() {
    }
}
