package com.cynetia.solution.cloudconfig.request;

/**
 * Body fields of the cloud-control request: where the device last was and the module versions it
 * already holds.
 */
public class CloudControlQuery {

    public final String sdkVersion = "6.2.4";
    public final String lat;
    public final String lon;
    /** Json object text: module name to {"version": last stored version}. */
    public final String module;

    public CloudControlQuery(String lat, String lon, String module) {
        this.lat = lat;
        this.lon = lon;
        this.module = module;
    }
}
