// Stand-in for the IM SDK's AIMMsgImageContent (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.aim;

public class AIMMsgImageContent {
    public byte[] blurredData;
    public AIMMsgImageFileType fileType;
    public int height;
    public java.lang.String localPath;
    public String mediaId;
    public java.lang.String mimeType;
    public AIMMsgImageOrientation orientation;
    public java.lang.String originalUrl;
    public int size;
    public java.lang.String thumbnailUrl;
    public AIMMsgImageCompressType type;
    public int width;
    public AIMMsgImageContent() {
    }
}
