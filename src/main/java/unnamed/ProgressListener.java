package unnamed;

public interface ProgressListener {
    /**
     * Reports progress against the total amount.
     */
    void onProgress(final long total, final long progress);
}
