/*
 * Serializable value that describes a file attachment: its local path, name, type, media id, MIME
 * type, URL and size in one object. All fields are public and mutable, and the getters return them
 * directly with no copying or defaults.
 */
package com.alibaba.dingpaas.aim;

import java.io.Serializable;

public final class AIMMsgFileContent implements Serializable{
    private static final long serialVersionUID = 3920819233254752589L;
    public String localPath = null;
    public String fileName = null;
    public String fileType = null;
    public String mediaId = null;
    public String mimeType = null;
    public String url = null;
    /**
     * The default is zero, so a zero size cannot tell an unset size apart from an empty file.
     */
    public long fileSize = 0;
    /**
     * Stores the arguments in declaration order without validation; every string may be null.
     */
    public AIMMsgFileContent(String localPath, String fileName, String fileType, String mediaId, String mimeType, String url, long fileSize) {
        this.localPath = localPath;
        this.fileName = fileName;
        this.fileType = fileType;
        this.mediaId = mediaId;
        this.mimeType = mimeType;
        this.url = url;
        this.fileSize = fileSize;
    }
    public String getFileName() {
        return fileName;
    }
    public long getFileSize() {
        return fileSize;
    }
    public String getFileType() {
        return fileType;
    }
    public String getLocalPath() {
        return localPath;
    }
    public String getMediaId() {
        return mediaId;
    }
    public String getMimeType() {
        return mimeType;
    }
    public String getUrl() {
        return url;
    }
    /**
     * Prints the fields in constructor order, so a default instance ends with
     * ",url=null,fileSize=0}".
     */
    public String toString(){
        StringBuilder bf = new StringBuilder();
        bf.append("AIMMsgFileContent{localPath=");
        bf.append(localPath);
        bf.append(",fileName=");
        bf.append(fileName);
        bf.append(",fileType=");
        bf.append(fileType);
        bf.append(",mediaId=");
        bf.append(mediaId);
        bf.append(",mimeType=");
        bf.append(mimeType);
        bf.append(",url=");
        bf.append(url);
        bf.append(",fileSize=");
        bf.append(fileSize);
        bf.append("}");
        return bf.toString();
    }
    /**
     * The no-arg form leaves every string null and fileSize at zero.
     */
    public AIMMsgFileContent() {

    }

}
