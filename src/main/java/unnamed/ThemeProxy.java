/*
 * Caches a view's design-token attributes (background color, background drawable, padding,
 * margins) as strings and reapplies them whenever the theme name or mode changes. Values come in
 * from XML through loadAttributes or from the setters, and all of them pass through putAttribute,
 * where an empty value removes the key. updateThemeMode and refreshFromParent (which inherits a
 * parent proxy's theme) lead to applyAttributes; it resolves tokens only while the theme is ready
 * and then notifies the listener. For margins, applyAttributes only re-sets the view's existing
 * layout params, while applyLayoutMargins writes the cached margins into the MarginLayoutParams
 * passed to it.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.CallSuper;

import com.amap.api.services.support.DesignTokenResolver;
import com.amap.api.services.support.BundleServiceManager;
import com.amap.api.services.support.DesignThemeState;
import com.autonavi.bundle.pageframework.ui.IThemeView;
import com.autonavi.bundle.pageframework.ui.UI_MODE;
import com.autonavi.bundle.uitemplate.tab.IMapHomeTabPageService;
import com.autonavi.jni.ajx3.theme.TokenImage;
import com.cynetia.solution.R;

import java.util.HashMap;
import java.util.Objects;

public class ThemeProxy implements IThemeView {
    public final View view;
    public String themeName = "default";
    public int themeMode = UI_MODE.LIGHT.value();
    public final HashMap<String, String> attributes = new HashMap<>();
    public OnThemeChangeListener themeChangeListener;
    public boolean needsRefresh = false;

    /**
     * Starts from the global theme state; an UNSPECIFIED mode is replaced with the system UI mode
     * read from the view's context, so themeMode holds a concrete mode.
     */
    public ThemeProxy(View view) {
        this.view = view;
        this.themeName = DesignThemeState.getInstance().getThemeName();
        this.themeMode = DesignThemeState.getInstance().getThemeMode();
        if (themeMode == UI_MODE.UNSPECIFIED.value()) {
            themeMode = UI_MODE.getSystemUiMode(view.getContext()).value();
        }
    }

    public View getView() {
        return view;
    }

    /**
     * 获取主题mode值
     *
     * @return ui mode
     */
    public final int getThemeMode() {
        return themeMode;
    }

    /**
     * 设置背景颜色 dt_backgroundColor
     *
     * @param backgroundColor 背景颜色
     */
    public final void applyBackgroundColor(String backgroundColor) {
        putAttribute("dt_backgroundColor", backgroundColor);

        // When the theme is not ready the value is only cached; applyAttributes applies it later,
        // once updateThemeMode brings in a ready theme.
        if (isThemeReady()) {
            Integer color = DesignTokenResolver.a(themeName, themeMode, backgroundColor, null, true);
            // A null result leaves the view's current background untouched.
            if (color != null) {
                getView().setBackgroundColor(color);
            }
        }
    }

    /**
     * 设置背景drawable dt_backgroundDrawable
     *
     * @param backgroundDrawable 背景图地址
     */
    public final void setBackgroundDrawable(String backgroundDrawable) {
        // Caches first so later theme changes reapply it, then applies immediately.
        putAttribute("dt_backgroundDrawable", backgroundDrawable);
        applyBackgroundDrawable(backgroundDrawable);
    }

    /**
     * Without a parent this is a no-op. The parent's theme goes through updateThemeMode, which may
     * apply attributes by itself; after that, attributes are applied again unless a lite-mode
     * service exists and no refresh is pending.
     */
    public final void refreshFromParent() {
        ViewParent parent = view.getParent();
        if (parent == null) {
            return;
        }

        // 若parent也是ProxyProvider，则取父view的主题信息
        if (parent instanceof ProxyProvider) {
            ThemeProxy proxy = ((ProxyProvider<?>) parent).proxy();
            updateThemeMode(proxy.themeName, proxy.themeMode);
        }

        // 如果在精简模式下且无需补刷，就不refresh
        IMapHomeTabPageService service = BundleServiceManager.Holder.INSTANCE.getBundleService(IMapHomeTabPageService.class);
        // needsRefresh is set when a background image could not be obtained, so a pending image
        // forces a refresh even in lite mode. It is cleared before applying, and a still-missing
        // image sets it again.
        if (service == null || !service.isLiteMode() || needsRefresh) {
            needsRefresh = false;
            applyAttributes();
        }
    }

    /**
     * Only resets the fields; nothing is reapplied and no listener is notified until
     * applyAttributes runs.
     */
    public final void resetTheme() {
        themeName = "default";
        themeMode = UI_MODE.LIGHT.value();
    }

    /**
     * 在attributes或者ThemeMode、ThemeName等被更改时触发
     */
    @CallSuper
    public void applyAttributes() {
        // set background
        if (hasAttribute("dt_backgroundColor")) {
            String backgroundColorDeclaration = getAttribute("dt_backgroundColor");
            if (isThemeReady()) {
                Integer color = DesignTokenResolver.a(themeName, themeMode, backgroundColorDeclaration, null, true);
                if (color != null) {
                    getView().setBackgroundColor(color);
                }
            }
        }

        // set background image
        if (hasAttribute("dt_backgroundDrawable")) {
            applyBackgroundDrawable(getAttribute("dt_backgroundDrawable"));
        }

        // set padding
        if (hasAttribute("dt_padding")) {
            String padding = getAttribute("dt_padding");
            // The shorthand goes to all four sides first, so the per-side keys applied below
            // override it. The other sides get empty strings here, and applyPaddingRelative keeps
            // a side's current padding whenever its resolved value is negative.
            applyPaddingRelative(padding, padding, padding, padding);
        }

        if (hasAttribute("dt_paddingStart")) {
            applyPaddingRelative(getAttribute("dt_paddingStart"), "", "", "");
        }

        if (hasAttribute("dt_paddingTop")) {
            applyPaddingRelative("", getAttribute("dt_paddingTop"), "", "");
        }

        if (hasAttribute("dt_paddingEnd")) {
            applyPaddingRelative("", "", getAttribute("dt_paddingEnd"), "");
        }

        if (hasAttribute("dt_paddingBottom")) {
            applyPaddingRelative("", "", "", getAttribute("dt_paddingBottom"));
        }

        // set margin
        if (hasAttribute("dt_layout_margin") || hasAttribute("dt_layout_marginStart")
            || hasAttribute("dt_layout_marginEnd") || hasAttribute("dt_layout_marginTop")
            || hasAttribute("dt_layout_marginBottom")) {
            // Re-setting the current params gives the view a chance to rework margins; the margin
            // values themselves come from applyLayoutMargins.
            getView().setLayoutParams(getView().getLayoutParams());
        }

        // notify to other theme change listener
        boolean themeReady = isThemeReady();
        // Listeners are told only about a ready theme, the same rule setOnThemeChangeListener
        // follows.
        if (themeReady) {
            if (themeChangeListener != null) {
                themeChangeListener.onThemeChange(themeName, themeMode);
            }
        }
    }

    /**
     * 更新theme信息
     *
     * @param themeName themeName
     * @param themeMode themeMode
     */
    @Override
    public void updateThemeMode(String themeName, int themeMode) {
        // Rejects an empty name or a negative mode, so this path can never set the mode to -1 that
        // isThemeReady treats as not ready.
        if (TextUtils.isEmpty(themeName) || themeMode < 0) {
            return;
        }

        // An unchanged theme returns early and avoids reapplying every attribute and notifying
        // again.
        if (TextUtils.equals(this.themeName, themeName) && this.themeMode == themeMode) {
            return;
        }

        // Readiness is checked on the new theme, so a proxy that was not ready applies its cached
        // attributes once a ready theme arrives.
        this.themeName = themeName;
        this.themeMode = themeMode;
        boolean needsApply = isThemeReady();

        if (needsApply) {
            applyAttributes();
        }
    }

    /**
     * 解析并缓存attributes。可供子类自行解析
     *
     * @param attrs    XML attributes
     * @param defStyle Base style
     */
    @CallSuper
    public void loadAttributes(AttributeSet attrs, int defStyle, int theme) {
        // A null AttributeSet caches nothing and does not trigger applyAttributes.
        if (attrs == null) {
            return;
        }

        // Reads the DtView styleable with the given default style and theme; each value present is
        // stored as a string and applied later by applyAttributes.
        TypedArray attributesArray = view.getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.DtView, defStyle, theme);

        if (attributesArray.hasValue(R.styleable.DtView_dt_backgroundColor)) {
            putAttribute("dt_backgroundColor", attributesArray.getString(R.styleable.DtView_dt_backgroundColor));
        }

        if (attributesArray.hasValue(R.styleable.DtView_dt_backgroundDrawable)) {
            putAttribute("dt_backgroundDrawable", attributesArray.getString(R.styleable.DtView_dt_backgroundDrawable));
        }

        if (attributesArray.hasValue(R.styleable.DtView_dt_padding)) {
            putAttribute("dt_padding", attributesArray.getString(R.styleable.DtView_dt_padding));
        }
        if (attributesArray.hasValue(R.styleable.DtView_dt_paddingTop)) {
            putAttribute("dt_paddingTop", attributesArray.getString(R.styleable.DtView_dt_paddingTop));
        }
        if (attributesArray.hasValue(R.styleable.DtView_dt_paddingBottom)) {
            putAttribute("dt_paddingBottom", attributesArray.getString(R.styleable.DtView_dt_paddingBottom));
        }
        if (attributesArray.hasValue(R.styleable.DtView_dt_paddingStart)) {
            putAttribute("dt_paddingStart", attributesArray.getString(R.styleable.DtView_dt_paddingStart));
        }
        if (attributesArray.hasValue(R.styleable.DtView_dt_paddingEnd)) {
            putAttribute("dt_paddingEnd", attributesArray.getString(R.styleable.DtView_dt_paddingEnd));
        }

        if (attributesArray.hasValue(R.styleable.DtView_dt_layout_margin)) {
            putAttribute("dt_layout_margin", attributesArray.getString(R.styleable.DtView_dt_layout_margin));
        }
        if (attributesArray.hasValue(R.styleable.DtView_dt_layout_marginTop)) {
            putAttribute("dt_layout_marginTop", attributesArray.getString(R.styleable.DtView_dt_layout_marginTop));
        }
        if (attributesArray.hasValue(R.styleable.DtView_dt_layout_marginBottom)) {
            putAttribute("dt_layout_marginBottom", attributesArray.getString(R.styleable.DtView_dt_layout_marginBottom));
        }
        if (attributesArray.hasValue(R.styleable.DtView_dt_layout_marginStart)) {
            putAttribute("dt_layout_marginStart", attributesArray.getString(R.styleable.DtView_dt_layout_marginStart));
        }
        if (attributesArray.hasValue(R.styleable.DtView_dt_layout_marginEnd)) {
            putAttribute("dt_layout_marginEnd", attributesArray.getString(R.styleable.DtView_dt_layout_marginEnd));
        }

        // The TypedArray is recycled before applying; applyAttributes reads only from the
        // attributes map, not from the array.
        attributesArray.recycle();

        applyAttributes();
    }

    /**
     * 是否拥有了某个签名的属性
     *
     * @param attrName 属性名
     * @return 存在
     */
    public final boolean hasAttribute(String attrName) {
        // True only for non-empty values, because putAttribute removes a key when its value is
        // empty.
        return attributes.containsKey(attrName);
    }

    /**
     * theme 是否已经就绪
     *
     * @return 是否已经就绪
     */
    public final boolean isThemeReady() {
        // Example: name "default" with the LIGHT mode value counts as ready; an empty name or a
        // mode of -1 does not.
        return !TextUtils.isEmpty(themeName) && themeMode != -1;
    }

    /**
     * 获取主题name值
     *
     * @return theme name
     */
    public final String getThemeName() {
        return themeName;
    }

    /**
     * 解析drawable图片。可供子类自行解析
     *
     * @param src 背景图地址
     */
    public final void applyBackgroundDrawable(String src) {
        // An empty source clears the background with resource 0, even before the theme is ready.
        if (TextUtils.isEmpty(src)) {
            getView().setBackgroundResource(0);
            return;
        }

        if (!isThemeReady()) {
            return;
        }

        // The first matching branch wins, tried in order: local resource id, nine-patch, bitmap,
        // gif. A result that matches none leaves the background unchanged.
        TokenImage image = DesignTokenResolver.a(themeMode, getView().getContext(), themeName, src);


        if (image == null) {
            // 图片暂不可用，下次刷新时重新设置
            needsRefresh = true;
            Objects.toString(image);
        } else if (image.isLocalRes()) {
            getView().setBackgroundResource(image.localResId);
        } else if (image.isNinePath()) {
            getView().setBackground(DesignTokenResolver.a(getView().getContext(), image));
        } else if (image.isBitmap()) {
            getView().setBackground(new BitmapDrawable(getView().getResources(), image.bitmap));
        } else if (image.isGif()) {
            getView().setBackground(image.gif);
        }
    }

    /**
     * 处理Padding边距相关属性设置。可供子类自行解析
     */
    public final void applyPaddingRelative(String start, String top, String end, String bottom) {
        // Each side is resolved on its own; a negative result keeps the view's current padding.
        // Example: start resolving to -1 and top to 8 keeps the current start padding and sets the
        // top to 8.
        int paddingStart = (int) DesignTokenResolver.a(start);
        if (paddingStart < 0) {
            paddingStart = getView().getPaddingStart();
        }

        int paddingEnd = (int) DesignTokenResolver.a(end);
        if (paddingEnd < 0) {
            paddingEnd = getView().getPaddingEnd();
        }

        int paddingTop = (int) DesignTokenResolver.a(top);
        if (paddingTop < 0) {
            paddingTop = getView().getPaddingTop();
        }

        int paddingBottom = (int) DesignTokenResolver.a(bottom);
        if (paddingBottom < 0) {
            paddingBottom = getView().getPaddingBottom();
        }

        getView().setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom);
    }

    /**
     * 处理Margin边距相关属性设置。可供子类自行解析
     *
     * @param layoutParams 需要设置的LayoutParams
     * @return 返回修改后的LayoutParams
     */
    public final ViewGroup.LayoutParams applyLayoutMargins(ViewGroup.LayoutParams layoutParams) {
        // Params that carry no margins are returned unchanged.
        if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
            return layoutParams;
        }

        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        if (hasAttribute("dt_layout_margin")) {
            // The shorthand is set first so the per-side keys override it. Example: margin 4 and
            // marginTop 10 give top 10 and 4 on the other sides.
            int margin = (int) DesignTokenResolver.a(getAttribute("dt_layout_margin"), true);
            marginLayoutParams.setMargins(margin, margin, margin, margin);
        }
        if (hasAttribute("dt_layout_marginTop")) {
            marginLayoutParams.topMargin = (int) DesignTokenResolver.a(getAttribute("dt_layout_marginTop"), true);
        }
        if (hasAttribute("dt_layout_marginBottom")) {
            marginLayoutParams.bottomMargin = (int) DesignTokenResolver.a(getAttribute("dt_layout_marginBottom"), true);
        }
        if (hasAttribute("dt_layout_marginStart")) {
            marginLayoutParams.setMarginStart((int) DesignTokenResolver.a(getAttribute("dt_layout_marginStart"), true));
        }
        if (hasAttribute("dt_layout_marginEnd")) {
            marginLayoutParams.setMarginEnd((int) DesignTokenResolver.a(getAttribute("dt_layout_marginEnd"), true));
        }

        return marginLayoutParams;
    }

    /**
     * 缓存属性值
     *
     * @param key   属性名
     * @param value 属性值
     */
    public final void putAttribute(String key, String value) {
        // TextUtils.isEmpty is true for null as well, so passing null or "" drops the cached value
        // and later applyAttributes calls skip that key.
        if (TextUtils.isEmpty(value)) {
            attributes.remove(key);
        } else {
            attributes.put(key, value);
        }
    }

    /**
     * 获取属性值
     *
     * @param key 属性名
     * @return 属性值
     */
    public final String getAttribute(String key) {
        return attributes.get(key);
    }

    /**
     * 设置主题切换回调
     *
     * @param listener listener
     */
    public final void setOnThemeChangeListener(OnThemeChangeListener listener) {
        // Replaces any earlier listener; null clears it.
        themeChangeListener = listener;

        // 若是已经就绪了，就启动通知，主动刷新
        boolean themeReady = isThemeReady();
        // Calls back at once when already ready, so a listener registered late still receives the
        // current theme.
        if (themeReady && themeChangeListener != null) {
            themeChangeListener.onThemeChange(themeName, themeMode);
        }
    }

    public interface OnThemeChangeListener {
        void onThemeChange(String themeName, int themeMode);
    }
}
