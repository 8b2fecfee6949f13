/*
 * Single-call contract that starts mock-location detection, with a nullable job name.
 */
package com.valdevia.android.apm.api;

import androidx.annotation.Nullable;

public interface ILocationTracker {

    void startDetectMockLocation(@Nullable String jobName);
}
