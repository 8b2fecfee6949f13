package com.autonavi.bundle.hostlib.api.pluginframework.fetch;

/**
 * The options of a plug-in download (the defaults when nothing is set).
 */
public class FetchParam {
}
