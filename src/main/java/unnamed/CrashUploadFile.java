package unnamed;

import com.autonavi.common.tool.upload.uploadfile.BaseUploadFile;

import java.io.File;

/**
 * A crash file on its way to the crash server: it is sent through the data source's upload with
 * the url that the source builds for it, and once the server takes it (HTTP 200) the file and the
 * files that went with it are deleted, so each crash is sent once.
 */
public class CrashUploadFile extends BaseUploadFile {
    private final File file;
    private final File[] files;
    private final CrashDataSource source;

    public CrashUploadFile(File file, File[] files, CrashDataSource source) {
        super(file, files);
        this.file = file;
        this.files = files;
        this.source = source;
    }

    @Override
    public void uploadFile() {
        if (file == null || !file.exists()) {
            return;
        }
        source.nativeFileUpload(source.getUploadUrl(file), file, status -> {
            if (status != null && status == 200) {
                deleteUploaded();
            }
        });
    }

    private void deleteUploaded() {
        file.delete();
        if (files != null) {
            for (File f : files) {
                if (f != null) {
                    f.delete();
                }
            }
        }
    }
}
