package unnamed;

import java.io.File;

/**
 * Told how a pre-download of an image ended: the downloaded file, or why it failed.
 */
public interface PreDownloadCallback {
    void onSuccess(File file);

    void onFailure(Exception exception);
}
