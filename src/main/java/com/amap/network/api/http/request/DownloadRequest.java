package com.amap.network.api.http.request;

/**
 * A request whose response body is written to a file.
 */
public class DownloadRequest extends HttpRequest {

    private String destinationPath;

    public String getDestinationPath() {
        return destinationPath;
    }

    public void setDestinationPath(String destinationPath) {
        this.destinationPath = destinationPath;
    }
}
