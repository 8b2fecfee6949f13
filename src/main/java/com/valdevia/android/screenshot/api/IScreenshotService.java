/*
 * Screenshot contract. It takes a snapshot into a listener and toggles capture. Listeners are
 * registered with a delay, and since unregistering takes only the delay, that value identifies
 * them.
 */
package com.valdevia.android.screenshot.api;

public interface IScreenshotService {
    public void snapshot(IScreenshotListener listener);
    public void setScreenCaptureEnabled(boolean enable);
    public void registerScreenshotListener(long delay, IScreenshotListener listener);
    public void unRegisterScreenshotListener(long delay);
}
