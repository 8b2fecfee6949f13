/*
 * GIF movie view that creates a GifMovieViewHelper around itself in the three-argument constructor
 * and loads the XML attributes into it with default style resource 0. The one-argument constructor
 * reaches it with null attributes, and both shorter forms pass style 0. proxy returns that helper,
 * and updateThemeMode forwards its arguments to it unchanged.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.amap.api.services.support.GifMovieViewHelper;
import com.autonavi.bundle.pageframework.ui.IThemeView;
import com.autonavi.widget.ui.GifMovieView;

/**
 * Theme handling is forwarded to the delegate that the constructors make.
 */
public class ThemeAwareGifView extends GifMovieView implements ProxyProvider, IThemeView {
    public GifMovieViewHelper delegate;

    public ThemeAwareGifView(Context context) {
        this(context, null);
    }

    public ThemeAwareGifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeAwareGifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        delegate = new GifMovieViewHelper(this);
        delegate.loadAttributes(attrs, defStyleAttr, 0);
    }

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
