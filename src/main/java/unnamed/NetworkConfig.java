package unnamed;

/**
 * Switches of the network SDK that the cloud configuration sets, through
 * {@link NetworkRequestHandler#applyCloudConfig(String)}.
 */
public final class NetworkConfig {
    /**
     * Whether requests without their own Accept-Encoding ask for brotli ("br,gzip"); off until the
     * cloud config turns it on.
     */
    public static volatile boolean brEncodingEnable;

    /**
     * How much of a response read failure is uploaded: stack frames beyond this count are dropped,
     * and 0 or less turns the upload off. 20 unless configured.
     */
    public static volatile int uploadExceptionMaxCount = 20;

    private NetworkConfig() {
    }

    /** Whether a failure to read a response body is uploaded at all. */
    public static boolean shouldUploadReadErrors() {
        return uploadExceptionMaxCount > 0;
    }
}
