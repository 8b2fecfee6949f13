package unnamed;

import androidx.annotation.Nullable;

/**
 * The app's NetworkTask module: records the task's lifecycle. Status is 0 before the task ends
 * and 1 once it has finished; a failed execution leaves its cause as the message.
 */
public final class NetworkTaskBundle implements NetworkTask {

    private volatile int status;

    private volatile String message = "";

    @Override
    public void onStart() {
        status = 0;
        message = "";
    }

    @Override
    public void onExecute(@Nullable TaskContext context, @Nullable PageView view) {
        if (view != null && !view.isAlive()) {
            message = "page closed";
        }
    }

    @Override
    public void onFinish() {
        status = 1;
    }

    @Override
    public String getTag() {
        return "NetworkTask";
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
