package com.autonavi.common.tool.upload.uploadfile;

import java.io.File;

/**
 * One crash file waiting to be uploaded, with the files that go with it. The data source makes it
 * and says how it is sent.
 */
public abstract class BaseUploadFile {
    public final File uploadFile;
    public final File[] attachFiles;

    public BaseUploadFile(File file, File[] files) {
        this.uploadFile = file;
        this.attachFiles = files;
    }

    public abstract void uploadFile();
}
