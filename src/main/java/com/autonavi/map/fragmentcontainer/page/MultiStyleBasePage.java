/*
 * Positions its content view inside the area that ScreenAdapter gives for its screen style, with
 * an optional background view and a shadow view drawn behind it. On start it attaches those views
 * to the content's parent FrameLayout and lays them out with the cached content rect. On a size
 * change it posts a relayout to the UI thread that recomputes the rect and then calls
 * postPageOnSizeChanged. The rect is cached in mRectInfo and read by both screenSize and updateUI.
 * Subclasses tune behaviour by overriding isPhoneSupportAutoRotate, isSafeAreaAvoided and
 * isShowAroundShadow.
 */
package com.autonavi.map.fragmentcontainer.page;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.amap.api.services.support.DpToPx;
import com.amap.api.services.support.UiThreadPoster;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.map.fragmentcontainer.page.split.RectInfo;
import com.autonavi.map.fragmentcontainer.page.util.ForbidRotateUtil;
import com.autonavi.map.fragmentcontainer.page.util.MultiStyleLogUtil;
import com.cynetia.solution.R;

public abstract class MultiStyleBasePage<Presenter extends IMultiStylePagePresenter> extends SplitPage<Presenter> implements IMultiStylePage {
    private static final int ROUNDED_CORNER_DP = 16;
    private static final int SHADOW_WIDTH_DP = 12;
    private static final String TAG = "MultiStyleBasePage";
    /**
     * Supplied through setAroundSafeAreaView. Outside dynamic split it is sized to the content
     * width, plus shadow margins when around shadow is on.
     */
    private View mBgView;
    private FrameLayout mRootView;
    /**
     * Null until the first computation; replaced by every non-cached calculateContentRect call or
     * by updateCachedRectInfo.
     */
    private RectInfo mRectInfo = null;
    /**
     * Created only in initView, and only when shadow and round corners apply. It is shown only in
     * dynamic split.
     */
    private View mShadowView;

    /**
     * With useCache true it returns the cached rect if there is one. Otherwise it asks
     * ScreenAdapter using the dynamic style when split is active and the full style when not,
     * caches the result and returns its rect.
     */
    private Rect calculateContentRect(boolean useCache) {
        if (useCache) {
            RectInfo rectInfo = getCachedRectInfo();
            if (rectInfo != null) {
                Rect dstRect = rectInfo.getRect();
                MultiStyleLogUtil.d(TAG, "calculateContentRect / return cache RectInfo: " + rectInfo);
                return dstRect;
            }
        }
        // The last argument is true only when the page both supports auto rotation and avoids the
        // safe area.
        RectInfo newRectInfo = ScreenAdapter.getRectInfo(getActivity(), isDynamicSplit() ? ScreenAdapter.Style.dynamic : ScreenAdapter.Style.full, isSafeAreaAvoided(), isPhoneSupportAutoRotate() && isSafeAreaAvoided());
        updateCachedRectInfo(newRectInfo);
        MultiStyleLogUtil.d(TAG, "calculateContentRect / return new RectInfo: " + newRectInfo);
        return newRectInfo.getRect();
    }

    private String getClassName() {
        return getClass().getName();
    }

    /**
     * The content view's parent is cast to FrameLayout. Both extra views go in at index 0 so they
     * draw beneath the content; the background is added after the shadow, so it ends up below it.
     * The null and parent checks stop repeated starts from adding them twice.
     */
    private void initView(View view) {
        if (view != null) {
            this.mRootView = (FrameLayout) view.getParent();
            if (this.mRootView != null) {
                if (isShowShadowAndRoundCorner() && this.mShadowView == null) {
                    this.mShadowView = new View(view.getContext());
                    this.mShadowView.setBackgroundResource(R.drawable.multi_style_bg_with_shadow);
                    this.mRootView.addView(this.mShadowView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                View bgView = this.mBgView;
                if (bgView != null && bgView.getParent() == null) {
                    this.mRootView.addView(this.mBgView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
        }
    }

    /**
     * Split needs both activity support and a dynamic screen style.
     */
    private boolean isDynamicSplit() {
        return ScreenAdapter.isSupportSplitScreen(getActivity()) && screenStyle() == ScreenAdapter.Style.dynamic;
    }

    /**
     * Needs a phone, auto-rotate support, safe-area avoidance and around shadow together. With the
     * default isPhoneSupportAutoRotate returning false, this is false unless a subclass overrides
     * it.
     */
    private boolean isShowShadowAndRoundCorner() {
        if (getActivity() == null) {
            return false;
        }
        return ScreenAdapter.isPhone(getActivity()) && isPhoneSupportAutoRotate() && isSafeAreaAvoided() && isShowAroundShadow();
    }

    /**
     * Clips the view to a rounded rectangle of its current size. A radius of 0 gives square
     * corners but still clips to the bounds.
     */
    private void setViewRadius(View view, int radius) {
        if (view != null) {
            view.setClipToOutline(true);
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // Converts dp to px on every outline query, using the application context.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), (float) DpToPx.dpToPx(AMapAppGlobal.getApplication(), radius));
                }
            });
        }
    }

    /**
     * AJX pages are left untouched. When useFastReturn is true, a cached rect is reused instead of
     * asking ScreenAdapter again.
     */
    private void updateUI(boolean useFastReturn) {
        if (getPageType() != PageType.AJX) {
            int shadowWidth = DpToPx.dpToPx(getContext(), 12.0f);
            Rect contentRect = calculateContentRect(useFastReturn);
            View container = getContentView();
            int roundCornerDp = isShowShadowAndRoundCorner() ? 16 : 0;
            if (this.mBgView != null) {
                if (isDynamicSplit()) {
                    this.mBgView.setVisibility(View.GONE);
                } else {
                    // -1 is MATCH_PARENT and stays in place when there is no content rect.
                    int width = -1;
                    this.mBgView.setVisibility(View.VISIBLE);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.mBgView.getLayoutParams();
                    if (contentRect != null) {
                        width = contentRect.width();
                        // Example: content 800 px wide with shadowWidth 36 px gives a background
                        // width of 800 + 72 = 872.
                        if (isShowAroundShadow()) {
                            width += shadowWidth * 2;
                        }
                    }
                    if (layoutParams == null) {
                        layoutParams = new FrameLayout.LayoutParams(width, -1);
                    } else {
                        layoutParams.width = width;
                    }
                    this.mBgView.setLayoutParams(layoutParams);
                }
            }
            if (this.mShadowView != null) {
                if (isDynamicSplit()) {
                    this.mShadowView.setVisibility(View.VISIBLE);
                    FrameLayout.LayoutParams shadowLayoutParams = (FrameLayout.LayoutParams) this.mShadowView.getLayoutParams();
                    // screenSize returns a rect the size of the content at origin 0,0, so this
                    // width is the content width plus both shadow margins.
                    Rect fullContentRect = screenSize();
                    int shadowViewWidth = -1;
                    if (fullContentRect != null) {
                        shadowViewWidth = fullContentRect.width() + (shadowWidth * 2);
                    }
                    if (shadowLayoutParams == null) {
                        shadowLayoutParams = new FrameLayout.LayoutParams(shadowViewWidth, -1);
                    } else {
                        shadowLayoutParams.width = shadowViewWidth;
                    }
                    if (contentRect != null) {
                        // Moves the shadow up and left by shadowWidth so it surrounds the content
                        // by that much on every side. For example, content at left 100 with
                        // shadowWidth 12 gives leftMargin 88.
                        shadowLayoutParams.leftMargin = contentRect.left - shadowWidth;
                        shadowLayoutParams.topMargin = contentRect.top - shadowWidth;
                    }
                    this.mShadowView.setLayoutParams(shadowLayoutParams);
                } else {
                    this.mShadowView.setVisibility(View.GONE);
                }
            }
            if (container != null) {
                FrameLayout.LayoutParams contentLayoutParams = null;
                ViewGroup.LayoutParams lp = container.getLayoutParams();
                int contentWidth = -1;
                Rect screenRect = screenSize();
                if (screenRect != null) {
                    contentWidth = screenRect.width();
                }
                // Layout params of any other type get no width or margins applied, and no radius
                // is set.
                if (lp == null) {
                    contentLayoutParams = new FrameLayout.LayoutParams(contentWidth, -1);
                } else if (lp instanceof FrameLayout.LayoutParams) {
                    contentLayoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
                    contentLayoutParams.width = contentWidth;
                }
                if (contentLayoutParams != null) {
                    MultiStyleLogUtil.d(TAG, "updateUI / page: " + getClassName() + " / style:" + screenStyle() + " / isSplitMode: " + isDynamicSplit() + " / width:" + contentLayoutParams.width + " / height:" + contentLayoutParams.height + " / isSafeAreaAvoided: " + isSafeAreaAvoided());
                    // The content is placed at the rect's top-left corner, or at the origin when
                    // there is no rect.
                    if (contentRect != null) {
                        MultiStyleLogUtil.d(TAG, "updateUI / leftMargin:" + contentRect.left + " / topMargin: " + contentRect.top);
                        contentLayoutParams.leftMargin = contentRect.left;
                        contentLayoutParams.topMargin = contentRect.top;
                    } else {
                        contentLayoutParams.leftMargin = 0;
                        contentLayoutParams.topMargin = 0;
                    }
                    container.setLayoutParams(contentLayoutParams);
                    setViewRadius(container, roundCornerDp);
                }
            }
        }
    }

    @Nullable
    public final RectInfo getCachedRectInfo() {
        return this.mRectInfo;
    }

    /**
     * Returns 1 when there is no activity, for phones without auto-rotate support or listed by
     * ForbidRotateUtil, and for devices that are neither phone nor pad. Otherwise the superclass
     * decides.
     */
    @Override
    public int getScreenOrientation() {
        if (getActivity() == null) {
            return 1;
        }
        if (ScreenAdapter.isPhone(getActivity())) {
            if (isPhoneSupportAutoRotate() && !ForbidRotateUtil.existInBlack(getClassName())) {
                return super.getScreenOrientation();
            }
        } else if (ScreenAdapter.isPad(getActivity())) {
            return super.getScreenOrientation();
        }
        return 1;
    }

    /**
     * Defaults to false; overriding it enables rotation on phones and is one of the conditions for
     * shadow and rounded corners.
     */
    public boolean isPhoneSupportAutoRotate() {
        return false;
    }

    /**
     * Defaults to the split state, as does isShowAroundShadow.
     */
    public boolean isSafeAreaAvoided() {
        return isDynamicSplit();
    }

    public boolean isShowAroundShadow() {
        return isDynamicSplit();
    }

    @Override
    public boolean isSplitMode() {
        return isDynamicSplit();
    }

    @Override
    public void pageOnConfigurationChanged(Configuration newConfig) {
        MultiStyleLogUtil.d(TAG, "pageOnConfigurationChanged / page: " + getClassName() + " / style:" + screenStyle());
    }

    @Override
    public void pageOnResume() {
    }

    /**
     * Subclasses cannot override this method; they receive the sizes through
     * postPageOnSizeChanged. That hook runs on the UI thread after updateUI has recomputed the
     * rect without using the cache.
     */
    @Override
    public final void pageOnSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        MultiStyleLogUtil.d(TAG, "pageOnSizeChanged / page: " + getClassName() + " / style:" + screenStyle());
        UiThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                MultiStyleBasePage.this.updateUI(false);
                MultiStyleBasePage.this.postPageOnSizeChanged(w, h, oldw, oldh);
            }
        });
    }

    /**
     * The extra views are attached before layout so that updateUI can size them; the cached rect
     * is used if present.
     */
    @Override
    public void pageOnStart() {
        MultiStyleLogUtil.d(TAG, "pageOnStart / page: " + getClassName() + " / style:" + screenStyle());
        initView(getContentView());
        updateUI(true);
    }

    public void postPageOnSizeChanged(int w, int h, int oldw, int oldh) {
    }

    /**
     * Returns a rect at origin 0,0 with the content's width and height. For example, content
     * (100,50,900,650) gives (0,0,800,600). The superclass is used only when no rect is available.
     */
    @Override
    public Rect screenSize() {
        Rect size = new Rect();
        Rect rect = calculateContentRect(true);
        if (rect != null) {
            size.right = rect.width();
            size.bottom = rect.height();
            return size;
        }
        return super.screenSize();
    }

    /**
     * An explicit style in the page arguments wins. Otherwise the style is dynamic when the top
     * activity supports split screen, and full when it does not.
     */
    @Override
    public ScreenAdapter.Style screenStyle() {
        ScreenAdapter.Style nStyle = getScreenStyle(getArguments());
        if (nStyle != null) {
            return nStyle;
        }
        Activity activity = AMapAppGlobal.getTopActivity();
        return (activity == null || !ScreenAdapter.isSupportSplitScreen(activity)) ? ScreenAdapter.Style.full : ScreenAdapter.Style.dynamic;
    }

    public void setAroundSafeAreaView(View safeAreaView) {
        this.mBgView = safeAreaView;
    }

    /**
     * Replaces the rect that calculateContentRect(true), screenSize and updateUI read until the
     * next recompute.
     */
    public final void updateCachedRectInfo(RectInfo rectInfo) {
        MultiStyleLogUtil.d(TAG, "updateCachedRectInfo / page: " + getClassName() + " / mRectInfo: " + this.mRectInfo + ", new rectInfo: " + rectInfo);
        this.mRectInfo = rectInfo;
    }

    /**
     * The default presenter forwards start, resume, size and configuration events back to this
     * page's hooks.
     */
    @Override
    public Presenter createPresenter() {
        return (Presenter) new MultiStyleBasePresenter(this);
    }
}
