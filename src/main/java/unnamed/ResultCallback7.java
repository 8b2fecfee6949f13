package unnamed;

public interface ResultCallback7 extends BaseListener {
    /**
     * Receives the resolved server holder.
     */
    void onResult(ServerHolder serverDemo);
}
