// Stand-in for the IM SDK's AIMDownloadFileParam (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.aim;

public class AIMDownloadFileParam {
    public String downloadUrl;
    public String path;
    public AIMDownloadFileParam() {
    }
}
