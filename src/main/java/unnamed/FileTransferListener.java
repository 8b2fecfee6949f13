/*
 * Callbacks for a file upload flow: starting an upload with progress, a font task result, a part
 * upload against an endpoint and region, and a bucket/object status, each finishing through a
 * FinishCallback.
 */
package unnamed;

import java.io.File;

public interface FileTransferListener {
    void uploadFile(String str, File file, ProgressCallback progressCallback);

    void onResult(FontTaskState font2TaskState, FinishCallback finishCallback);

    void onPartUploaded(String tosEndPoint, String tosRegion, String path, long taskStartTime, FinishCallback finishCallback);

    void onStatus(String bucketName, String objectKey, FinishCallback finishCallback);
}
