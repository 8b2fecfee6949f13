/*
 * Implements PerfTimer's job observer with empty bodies, so async and idle completion notices and
 * sceneLogV2 calls are accepted and discarded.
 */
package com.amap.api.services.support;

import unnamed.PerfTimer;

public final class EmptyJobListener implements PerfTimer.JobObserver {
    @Override // unnamed.PerfTimer.JobObserver
    public final void onJobAsyncComplete() {
    }

    @Override // unnamed.PerfTimer.JobObserver
    public final void onJobIdleComplete() {
    }

    @Override // unnamed.PerfTimer.JobObserver
    public final void sceneLogV2(int i, int i2, String str, String str2, String str3, int i3) {
    }
}
