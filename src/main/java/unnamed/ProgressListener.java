package unnamed;

public interface ProgressListener {
    /**
     * Reports the amount done so far against the total amount.
     */
    void onProgress(final long progress, final long total);
}
