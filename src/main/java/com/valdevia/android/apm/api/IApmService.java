/*
 * Entry point of the monitoring service, exposing only the location tracker.
 */
package com.valdevia.android.apm.api;

public interface IApmService {

    ILocationTracker getLocationTracker();
}
