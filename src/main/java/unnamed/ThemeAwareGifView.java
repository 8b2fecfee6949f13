package unnamed;

import androidx.annotation.NonNull;

import com.amap.api.services.support.GifMovieViewHelper;
import com.autonavi.bundle.pageframework.ui.IThemeView;
import com.autonavi.widget.ui.GifMovieView;

/**
 * Theme handling is forwarded to the delegate, which must be assigned before either method is
 * called.
 */
public class ThemeAwareGifView extends GifMovieView implements ProxyProvider, IThemeView {
    public GifMovieViewHelper delegate;

    @Override
    @NonNull
    public final ThemeProxy proxy() {
        return delegate;
    }

    @Override
    public final void updateThemeMode(String str, int i) {
        delegate.updateThemeMode(str, i);
    }
}
