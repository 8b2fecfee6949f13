package com.cynetia.solution.cloudconfig.request;

/**
 * The decrypted cloud configuration text of a cloud-control response.
 */
public class CloudControlResult {

    public final String configData;

    public CloudControlResult(String configData) {
        this.configData = configData;
    }

    @Override
    public String toString() {
        return "CloudControlResult{" + configData + "}";
    }
}
