// Stand-in for the IM SDK's AIMMsgGeoContent (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.aim;

public class AIMMsgGeoContent {
    public double latitude;
    public java.lang.String locationName;
    public double longitude;
    public String mimeType;
    public com.alibaba.dingpaas.aim.AIMMsgImageFileType picFileType;
    public int picHeight;
    public java.lang.String picLocalPath;
    public String picMediaId;
    public java.lang.String picUrl;
    public int picWidth;
    public AIMMsgGeoContent() {
    }
}
