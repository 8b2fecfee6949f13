/*
 * Request callback that also receives a page token, held only weakly.
 */
package unnamed;

import java.lang.ref.WeakReference;

/**
 * 页面handle监听
 * 
 */
public interface PageHandleCallback extends RequestCallback {
	public void onPageHandleCallback(final WeakReference<Object> token);
}
