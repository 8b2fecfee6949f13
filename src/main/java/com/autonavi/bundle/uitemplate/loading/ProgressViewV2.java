/*
 * Shows a loading card: a Lottie animation, an optional text line and a close icon on a shadowed
 * background, all inflated once in the constructor. setThemeAndStyle picks the fixed dark look or
 * the token-based light look, and the repeat or percentage animation. The light look's colors come
 * from design tokens read from the top page at construction, then refreshed through a
 * ThemeStateChangeHelper callback. setLoadingText and setCloseIconVisibility each resize the card
 * through updateLayout, whose width follows the text length and the screen's shorter side.
 */
package com.autonavi.bundle.uitemplate.loading;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.lite.LottieAnimationView;
import com.amap.api.services.support.DesignTokenUtil;
import com.amap.api.services.support.DensityUtil;
import com.autonavi.bundle.pageframework.ui.UI_MODE;
import com.autonavi.common.IPageContext;
import com.autonavi.map.fragmentcontainer.page.AbstractBasePage;
import com.autonavi.map.fragmentcontainer.page.IPage;
import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.minimap.lifehook.LifeHookManager;
import com.autonavi.widget.ui.ThemeStateChangeHelper;
import com.cynetia.solution.R;

import java.io.File;

import unnamed.ScreenSizeUtil;

/**
 * Callers pass the STYLE_* and THEME_* values to setThemeAndStyle; other values are stored but
 * change less or nothing.
 */
public class ProgressViewV2 extends LinearLayout {
    public static final int STYLE_PERCENTAGE = 1;
    public static final int STYLE_REPEAT = 0;
    private static final String LOTTIE_ASSETS_PARENT_FOLDER = "lottie/loading";
    private static final String LOTTIE_NAME_PERCENTAGE_DARK = "Loading_percentage_dark.json";
    private static final String LOTTIE_NAME_PERCENTAGE_LIGHT = "Loading_percentage_light.json";
    private static final String LOTTIE_NAME_REPEAT_DARK = "Loading_repeat_dark.json";
    private static final String LOTTIE_NAME_REPEAT_LIGHT = "Loading_repeat_light.json";
    /**
     * measureWidth clamps text length to 5..12 characters using literal values equal to
     * MIN_TEXT_COUNT and MAX_TEXT_COUNT.
     */
    private static final int MAX_TEXT_COUNT = 12;
    /**
     * Widest card in dp, passed to measureWidth as its upper bound.
     */
    private static final int MAX_WIDTH_ROOT_VIEW_DP = 320;
    private static final int MIN_TEXT_COUNT = 5;
    public static final int THEME_DARK = 1;
    public static final int THEME_LIGHT = 0;
    /**
     * Narrowest card in dp while text is shown, passed to measureWidth as its lower bound.
     */
    private static final int WIDTH_ROOT_VIEW = 210;
    private static final int WIDTH_ROOT_VIEW_NO_CLOSE = 200;
    /**
     * Card width in dp used whenever the loading text is hidden.
     */
    private static final int WIDTH_ROOT_VIEW_NO_CLOSE_TEXT = 52;

    private static final int[] VISIBILITY_FLAGS = new int[]{VISIBLE, INVISIBLE, GONE};

    private ProgressBgShadowView mBgView;

    private ImageView mCloseView;

    private RelativeLayout mContentView;

    /**
     * STYLE_REPEAT or STYLE_PERCENTAGE; selects which Lottie file each theme update loads.
     */
    private int mCurrentStyle;

    /**
     * THEME_LIGHT or THEME_DARK; token changes repaint the view only while this is THEME_LIGHT.
     */
    private int mCurrentTheme;
    /**
     * Design-token theme and UI mode passed to DesignTokenUtil; these defaults remain when the top
     * page context is not an IPage.
     */
    private String mDTheme = "auto";
    private int mDMode = UI_MODE.UNSPECIFIED.value();

    private TextView mLoadingTextView;

    private LottieAnimationView mLottieView;
    private RelativeLayout mRootView;
    private ThemeStateChangeHelper themeHelper;

    public ProgressViewV2(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    private void inflateView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_loading_d_v2, this, true);
    }

    private void init(Context context, AttributeSet attributeSet) {
        inflateView();
        initView();
    }

    private void initView() {
        this.mRootView = (RelativeLayout) findViewById(R.id.id_root);
        this.mBgView = (ProgressBgShadowView) findViewById(R.id.id_bg);
        this.mContentView = (RelativeLayout) findViewById(R.id.content_view);
        ImageView imageView = (ImageView) findViewById(R.id.close);
        this.mCloseView = imageView;
        this.mLottieView = (LottieAnimationView) findViewById(R.id.lottie_view);
        this.mLoadingTextView = (TextView) findViewById(R.id.loading_text);
        // Lets Lottie reuse parsed compositions when theme updates set an asset it has loaded
        // before.
        this.mLottieView.setCacheComposition(true);
        // Reads the starting token values first, then subscribes for later changes.
        initDesignToken();
        listenDesignTokenChanged();
    }

    private void initDesignToken() {
        UI_MODE uiMode;
        // Only the page on top at construction supplies the starting theme; a null UI mode falls
        // back to UNSPECIFIED.
        IPageContext currentActiveContext = AMapPageUtil.getMVPActivityContext().getTopPageContext();
        if (!(currentActiveContext instanceof IPage)) {
            return;
        }
        IPage page = (IPage) currentActiveContext;
        this.mDTheme = ((AbstractBasePage) page).currentTheme();
        AbstractBasePage abstractBasePage = (AbstractBasePage) page;
        UI_MODE uiMode2 = abstractBasePage.currentUiMode();
        if (uiMode2 == null) {
            uiMode = UI_MODE.UNSPECIFIED;
        } else {
            uiMode = uiMode2;
        }
        this.mDMode = uiMode.value();
    }

    private void listenDesignTokenChanged() {
        // Drops any earlier helper first, so at most one set of listeners points at this view.
        ThemeStateChangeHelper themeStateChangeHelper = this.themeHelper;
        if (themeStateChangeHelper != null) {
            themeStateChangeHelper.unregisterListeners();
            this.themeHelper = null;
        }
        ThemeStateChangeHelper themeStateChangeHelper2 = new ThemeStateChangeHelper();
        this.themeHelper = themeStateChangeHelper2;
        // Each change arrives as a theme name and mode value and goes straight to
        // setDesignTokenTheme.
        themeStateChangeHelper2.callback = new ThemeStateChangeHelper.OnChangeCallback() {
            @Override
            public final void onThemeUpdate(String str, int i) {
                ProgressViewV2.this.setDesignTokenTheme(str, i);
            }
        };
        ThemeStateChangeHelper themeStateChangeHelper3 = this.themeHelper;
        // The helper's five page and theme listeners are added to the global LifeHookManager;
        // unListenDesignTokenChanged removes them.
        LifeHookManager.getInstance().addListener(themeStateChangeHelper3.pageCreateDestroyListener);
        LifeHookManager.getInstance().addListener(themeStateChangeHelper3.pageStartStopListener);
        LifeHookManager.getInstance().addListener(themeStateChangeHelper3.tabPageChangeListener);
        LifeHookManager.getInstance().addListener(themeStateChangeHelper3.tabbarPageChangeListener);
        LifeHookManager.getInstance().addListener(themeStateChangeHelper3.themeOrUiModeListener);
    }

    /**
     * Returns a card width in dp for str between cap i and floor i2: clamped length (5..12) over
     * 12, times the cap, times 1.3, then kept within [i2, cap], where the cap is i limited by the
     * screen's shorter side. On a 360x780 dp portrait screen with i=320, i2=210: 4 chars give
     * 5/12*320*1.3=173, raised to 210; 8 chars give 277; 16 chars give 416, cut to 320.
     */
    private int measureWidth(Context context, String str, int i, int i2) {
        int min;
        int length = str.length();
        int min2 = Math.min(length, 12);
        int i3 = 5;
        if (min2 >= 5) {
            i3 = min2;
        }
        Rect screenRect = ScreenSizeUtil.getScreenSize(context);
        int widthDp = DensityUtil.pxToDp(context, screenRect.width());
        int heightDp = DensityUtil.pxToDp(context, screenRect.height());
        // In landscape the height is the shorter side, so the cap always uses the smaller screen
        // dimension.
        if (widthDp > heightDp) {
            min = Math.min(i, heightDp);
        } else {
            min = Math.min(i, widthDp);
        }
        return Math.min(min, Math.max((int) (((((float) i3) / 12.0f) * ((float) min)) * 1.3d), i2));
    }

    /**
     * Stores the new token values even in the dark theme, so a later switch to THEME_LIGHT uses
     * them; only a light view repaints now.
     */
    private void setDesignTokenTheme(String str, int i) {
        this.mDTheme = str;
        this.mDMode = i;
        if (this.mCurrentTheme == 0) {
            updateLightTheme();
        }
    }

    /**
     * Nulls the callback as well as unregistering, so the helper keeps no reference back to this
     * view.
     */
    private void unListenDesignTokenChanged() {
        ThemeStateChangeHelper themeStateChangeHelper = this.themeHelper;
        if (themeStateChangeHelper != null) {
            themeStateChangeHelper.callback = null;
            themeStateChangeHelper.unregisterListeners();
            this.themeHelper = null;
        }
    }

    /**
     * Root width is 52 dp with hidden text, else measureWidth with 320/210 dp bounds; the content
     * then gets three times the background's horizontal padding as margin on each side.
     */
    private void updateLayout() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.mRootView.getLayoutParams();
        if (layoutParams != null) {
            int i = WIDTH_ROOT_VIEW_NO_CLOSE_TEXT;
            if (this.mLoadingTextView.getVisibility() == View.VISIBLE) {
                i = measureWidth(getContext(), this.mLoadingTextView.getText().toString(), 320, 210);
            }
            layoutParams.width = DensityUtil.dpToPx(getContext(), i);
            this.mRootView.setLayoutParams(layoutParams);
        }
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.mContentView.getLayoutParams();
        // A content view without params gets wrap-width, full-height params before its margins are
        // set.
        if (layoutParams2 == null) {
            layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        layoutParams2.leftMargin = this.mBgView.getPaddingX() * 3;
        layoutParams2.rightMargin = this.mBgView.getPaddingX() * 3;
        this.mContentView.setLayoutParams(layoutParams2);
    }

    /**
     * Colors come from the Color_BG_L4 and Color_Text_L1 tokens, with the given fallbacks; mode 1
     * selects the dark close icon and dark Lottie file even in the light theme.
     */
    private void updateLightTheme() {
        int i;
        int a = DesignTokenUtil.getColor(this.mDTheme, this.mDMode, "Color_BG_L4", -1, true);
        int a2 = DesignTokenUtil.getColor(this.mDTheme, this.mDMode, "Color_Text_L1", -436207616, true);
        this.mBgView.setBgColor(a);
        this.mBgView.refreshBg();
        this.mLoadingTextView.setTextColor(a2);
        if (this.mDMode == 1) {
            i = 1;
        } else {
            i = 0;
        }
        if (i != 0) {
            this.mCloseView.setImageResource(R.drawable.progress_v2_close_dark_selector);
        } else {
            this.mCloseView.setImageResource(R.drawable.progress_v2_close_selector);
        }
        int i2 = this.mCurrentStyle;
        if (i2 == 0) {
            String str = LOTTIE_ASSETS_PARENT_FOLDER + File.separator + (i != 0 ? LOTTIE_NAME_REPEAT_DARK : LOTTIE_NAME_REPEAT_LIGHT);
            // A running animation is cancelled, given the new asset and restarted so it keeps
            // playing; a stopped one only gets the new asset and stays stopped until
            // startAnimation.
            if (this.mLottieView.isAnimating()) {
                this.mLottieView.cancelAnimation();
                this.mLottieView.setAnimation(str);
                startAnimation();
                return;
            }
            this.mLottieView.setAnimation(str);
        } else if (i2 == 1) {
            String str2 = LOTTIE_ASSETS_PARENT_FOLDER + File.separator + (i != 0 ? LOTTIE_NAME_PERCENTAGE_DARK : LOTTIE_NAME_PERCENTAGE_LIGHT);
            // Same swap-and-restart rule as the repeat style.
            if (this.mLottieView.isAnimating()) {
                this.mLottieView.cancelAnimation();
                this.mLottieView.setAnimation(str2);
                startAnimation();
                return;
            }
            this.mLottieView.setAnimation(str2);
        }
    }

    private void updateNightTheme() {
        // Fixed colors that ignore design tokens: black background at alpha 178 of 255 and white
        // text at alpha 229.
        this.mBgView.setBgColor(Color.argb(178, 0, 0, 0));
        this.mLoadingTextView.setTextColor(Color.argb(229, 255, 255, 255));
        this.mCloseView.setImageResource(R.drawable.progress_view_dark_close_selector);
        int i = this.mCurrentStyle;
        // Always the dark asset, with the same swap-and-restart rule as the light theme.
        if (i == 0) {
            String str = LOTTIE_ASSETS_PARENT_FOLDER + File.separator + LOTTIE_NAME_REPEAT_DARK;
            if (this.mLottieView.isAnimating()) {
                this.mLottieView.cancelAnimation();
                this.mLottieView.setAnimation(str);
                startAnimation();
                return;
            }
            this.mLottieView.setAnimation(str);
        } else if (i == 1) {
            String str2 = LOTTIE_ASSETS_PARENT_FOLDER + File.separator + LOTTIE_NAME_PERCENTAGE_DARK;
            if (this.mLottieView.isAnimating()) {
                this.mLottieView.cancelAnimation();
                this.mLottieView.setAnimation(str2);
                startAnimation();
                return;
            }
            this.mLottieView.setAnimation(str2);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only construction registers the listeners, so a view attached again afterwards no longer
        // follows token changes.
        unListenDesignTokenChanged();
    }

    /**
     * Width depends only on the text, so for the close icon this call mostly reapplies the content
     * margins.
     */
    public void setCloseIconVisibility(int i) {
        ImageView imageView = this.mCloseView;
        if (imageView != null) {
            imageView.setVisibility(i);
        }
        updateLayout();
    }

    /**
     * Null or empty text hides the line and shrinks the card to 52 dp; otherwise the width is
     * recomputed from the new text.
     */
    public void setLoadingText(String str) {
        if (!TextUtils.isEmpty(str)) {
            this.mLoadingTextView.setText(str);
            this.mLoadingTextView.setVisibility(View.VISIBLE);
        } else {
            this.mLoadingTextView.setVisibility(View.GONE);
        }
        updateLayout();
    }

    public void setLoop(boolean z) {
        this.mLottieView.loop(z);
    }

    public void setOnCloseClickListener(View.OnClickListener onClickListener) {
        View view = this.mCloseView;
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
    }

    public void setProgress(float f) {
        // Jumps the Lottie animation to a position on its 0 to 1 progress scale.
        this.mLottieView.setProgress(f);
    }

    /**
     * Theme 1 loads the fixed dark look and theme 0 the token-based light look; any other theme
     * value is stored but repaints nothing.
     */
    public void setThemeAndStyle(int i, int i2) {
        this.mCurrentTheme = i;
        this.mCurrentStyle = i2;
        if (i == 1) {
            updateNightTheme();
        } else if (i == 0) {
            updateLightTheme();
        }
    }

    /**
     * Does nothing while already playing, so repeated calls do not restart the animation.
     */
    public void startAnimation() {
        LottieAnimationView lottieAnimationView = this.mLottieView;
        if (lottieAnimationView != null && !lottieAnimationView.isAnimating()) {
            this.mLottieView.playAnimation();
        }
    }

    public void stopAnimation() {
        LottieAnimationView lottieAnimationView = this.mLottieView;
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
        }
    }

    /**
     * Inflation and token setup run here, so the two-argument constructor gets the same fully
     * wired view.
     */
    public ProgressViewV2(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context, attributeSet);
    }
}
