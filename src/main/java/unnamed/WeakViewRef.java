/*
 * Holds a page entry and a view through weak references, so this holder does not keep them from
 * being collected. Each getter returns null when its reference was never set or its target has
 * been collected; viewRef is assigned from outside.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

public final class WeakViewRef {

    public WeakReference<PageEntry> presenterRef;

    public WeakReference<View> viewRef;

    public WeakViewRef(PageEntry presenter) {
        this.presenterRef = presenter != null ? new WeakReference<>(presenter) : null;
    }

    public final View getView() {
        WeakReference<View> viewRef = this.viewRef;
        return viewRef != null ? viewRef.get() : null;
    }

    public final PageEntry getPresenter() {
        WeakReference<PageEntry> presenterRef = this.presenterRef;
        return presenterRef != null ? presenterRef.get() : null;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
