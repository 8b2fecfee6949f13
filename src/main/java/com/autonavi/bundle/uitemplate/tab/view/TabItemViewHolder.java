/*
 * Renders one tab item in one of five display kinds chosen by the model's kind string: title,
 * normal icon, big icon loaded from a url, flipping text carousel, or one-shot Lottie animation.
 * The base tryUpdateModel calls accepts, then applyModel, which calls updateView, and stores the
 * new model only afterwards. While updateView runs, the model field therefore still holds the
 * previous model, and resetViews uses it to hide that kind's views. Title and normal image views
 * are looked up in the constructor, while big icon, marquee and Lottie views are inflated from
 * stubs on first use and kept.
 */
package com.autonavi.bundle.uitemplate.tab.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.lite.LottieAnimationView;
import com.amap.AppInterfaces;
import com.amap.api.services.support.TabIconSlideOutListener;
import com.amap.api.services.support.CubicBezierInterpolator;
import com.amap.api.services.support.TabCarouselText;
import com.amap.api.services.support.TabItemModel;
import com.amap.api.services.support.ViewStubUtil;
import com.amap.bundle.commonui.designtoken.view.DtImageView;
import com.amap.bundle.commonui.designtoken.view.textview.DtTextView;
import com.autonavi.bundle.uitemplate.tab.TabMarqueeView;
import com.autonavi.bundle.uitemplate.util.MapTabSpecImageLoader;
import com.autonavi.core.network.util.Logger;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.cynetia.solution.R;

import java.util.LinkedList;
import java.util.List;

import unnamed.ThemeProxy;

public final class TabItemViewHolder extends BaseTabItemViewHolder<TabItemModel> {
    public DtTextView titleView;
    public DtImageView normalImageView;
    public DtImageView bigIconView;
    public TabMarqueeView marqueeView;
    public LottieAnimationView lottieView;
    /**
     * Created on the first big icon bind. resetViews sets it back to null when the previous model
     * was a big icon, which also drops its pending target.
     */
    public MapTabSpecImageLoader imageLoader;

    public TabItemViewHolder(ITabItemParent parent) {
        super(parent);
        // Runs in the constructor, so the container must already hold tab_name_v2 and tab_img,
        // because the image view's proxy is used immediately.
        initViews();
    }

    @Override
    public void onAttachedToWindow() {

    }

    @Override
    public void onDetachedFromWindow() {

    }

    @Override
    public void onGuideStateChanged(boolean guideShown) {

    }

    @Override
    public boolean accepts(TabItemModel model) {
        // Any other kind, or a null model, makes tryUpdateModel return false without touching the
        // views or the stored model.
        return model != null && ("title".equals(model.kind)
            || "lottie".equals(model.kind)
            || "bigIcon".equals(model.kind)
            || "normalIcon".equals(model.kind)
            || "carousel".equals(model.kind));
    }

    @Override
    public boolean applyModel(@NonNull TabItemModel model) {
        // Always reports success, so the base class stores the model even when updateView returned
        // early, for example on an empty big icon url or a missing stub.
        updateView(model);
        return true;
    }

    public void initViews() {
        this.titleView = parent.getContainer().findViewById(R.id.tab_name_v2);
        this.normalImageView = parent.getContainer().findViewById(R.id.tab_img);
        normalImageView.proxy().setOnThemeChangeListener(new ThemeProxy.OnThemeChangeListener() {
            @Override
            public final void onThemeChange(String str, int i) {
                // Before the first successful update there is no stored model, so a theme change
                // does nothing. Afterwards the current model is redrawn so the view follows the
                // new theme.
                if (getModel() != null) {
                    updateView(getModel());
                    Logger.i("ai_tab_logger", "onThemeChange mNormalImageView: " + str + ", " + i);
                }
            }
        });
    }

    public void bindText(@NonNull TabItemModel model) {
        // Cleared first so that an empty model title leaves the view blank, though it is still
        // made visible below.
        titleView.setText(null);

        // Fallback color used when titleColor is empty or fails to parse: blue for a selected tab,
        // translucent black for an unselected one.
        String defaultColor = parent.isTabSelected() ? "#3377FF" : "#8F000000";

        if (!TextUtils.isEmpty(model.titleColor)) {
            // Color.parseColor throws IllegalArgumentException on an unknown string, so a value
            // like "blue!" lands in the catch and gets the fallback, while "#FF0000" shows red.
            try {
                titleView.setTextColor(Color.parseColor(model.titleColor));
            } catch (Exception e) {
                titleView.setTextColor(Color.parseColor(defaultColor));
            }
        } else {
            titleView.setTextColor(Color.parseColor(defaultColor));
        }

        if (!TextUtils.isEmpty(model.title)) {
            titleView.proxy().setText(model.title);
        }

        titleView.setVisibility(View.VISIBLE);
    }

    public void updateView(@NonNull TabItemModel centerModel) {
        // Stopped whatever the new kind is, including another lottie model, which then restarts
        // its own animation below.
        if (lottieView != null && lottieView.isAnimating()) {
            lottieView.cancelAnimation();
            lottieView.setVisibility(View.INVISIBLE);
        }
        // Each case calls resetViews first, so the previous kind's views are hidden before the new
        // kind's views are shown.
        switch (centerModel.kind) {
            case "title":
                resetViews();
                bindText(centerModel);
                break;
            case "normalIcon":
                resetViews();
                normalImageView.proxy();
                normalImageView.proxy();
                // 设置普通icon
                if (!TextUtils.isEmpty(null)) {
                    normalImageView.setVisibility(View.VISIBLE);
                    if (centerModel.iconChange == 1) {
                        // skip the switch animation when the previous model shows the same icon
                        if (!(model != null && TextUtils.equals(null, null))) {
                            float h = normalImageView.getHeight();
                            ObjectAnimator out = ObjectAnimator.ofFloat(normalImageView, "translationY", h);
                            out.addListener(new TabIconSlideOutListener(this));
                            ObjectAnimator in = ObjectAnimator.ofFloat(normalImageView, "translationY", h, 0);
                            AnimatorSet animatorSet = new AnimatorSet();
                            animatorSet.setDuration(500);
                            animatorSet.setInterpolator(new CubicBezierInterpolator(0.33f,0f,0.1f,1f));
                            animatorSet.playSequentially(out, in);
                            animatorSet.start();
                            centerModel.iconChange = -1;
                        }
                    }else {
                        if (TextUtils.isEmpty(null)) {
                            normalImageView.proxy().putAttribute("dt_src", null);
                            normalImageView.proxy().setImageToken(null);
                        }
                        if (!TextUtils.isEmpty(null)) {
                            normalImageView.proxy().putAttribute("dt_src", null);
                            normalImageView.proxy().setImageToken(null);
                        }
                    }
                }
                break;
            case "carousel":
                resetViews();
                List<TabCarouselText> textList = centerModel.carouselTexts;
                List<View> tabTextViews = null;
                // A null or empty list leaves tabTextViews null, so the marquee may be inflated
                // but is neither shown nor given views.
                if (textList != null && textList.size() != 0) {
                    tabTextViews = new LinkedList();
                    for (TabCarouselText barText : textList) {
                        // Entries that are null or have empty text are skipped. If all are
                        // skipped, the list stays empty and the marquee is not shown.
                        if (barText != null && !TextUtils.isEmpty(barText.text)) {
                            TextView barTextView = new TextView(getContext2());
                            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                DimensionUtils.dipToPixel(22.0f)
                            );
                            barTextView.setLayoutParams(params);
                            barTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                            barTextView.setText(barText.text);
                            barTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            // Without a color the text keeps the TextView default. An unparseable
                            // color falls back to the same selected or unselected defaults as
                            // bindText.
                            if (!TextUtils.isEmpty(barText.color)) {
                                try {
                                    barTextView.setTextColor(Color.parseColor(barText.color));
                                } catch (Exception e) {
                                    barTextView.setTextColor(Color.parseColor(
                                        parent.isTabSelected() ? "#3377FF" : "#8F000000"
                                    ));
                                }
                            }
                            tabTextViews.add(barTextView);
                        }
                    }
                }
                if (marqueeView == null) {
                    // Inflated from the stub once and cached. If the stub view is not found, this
                    // stays null and the carousel texts are never shown.
                    marqueeView = (TabMarqueeView) ViewStubUtil.inflateIfStub(parent.getContainer().findViewById(R.id.title_marquee));
                }
                if (marqueeView != null && tabTextViews != null && tabTextViews.size() > 0) {
                    marqueeView.setFlipInterval(6000);  // 6秒间隔
                    marqueeView.setTimes(0);
                    marqueeView.setVisibility(View.VISIBLE);
                    marqueeView.setViews(tabTextViews);
                }
                break;
            case "bigIcon":
                resetViews();
                // Returns before the loader or the view are touched. The previous kind's views
                // were already hidden by resetViews.
                if (TextUtils.isEmpty(centerModel.bigIconUrl)) {
                    return;
                }
                if (imageLoader == null) {
                    imageLoader = new MapTabSpecImageLoader();
                }
                if (bigIconView == null) {
                    bigIconView = (DtImageView) ViewStubUtil.inflateIfStub(parent.getContainer().findViewById(R.id.tab_big_icon));
                }
                if (bigIconView == null) {
                    return;
                }
                // The tag records the latest requested url. BigIconUrlTarget compares each
                // callback url with it, so a result for an earlier url cannot overwrite the view.
                bigIconView.setTag(centerModel.bigIconUrl);
                MapTabSpecImageLoader.UrlTarget urlTarget = new BigIconUrlTarget(TabItemViewHolder.this, centerModel);
                MapTabSpecImageLoader loader = imageLoader;
                String url = centerModel.bigIconUrl;
                // A pending target for a different url is cancelled, its callback is told, and it
                // is discarded. A pending target for the same url is kept, and only its callback
                // is replaced by the new one.
                if (loader.target != null && !TextUtils.equals(url, loader.target.url)) {
                    loader.target.cancelled = true;
                    if (loader.target.callback != null) {
                        loader.target.callback.onCancel(loader.target.url);
                    }
                    loader.target = null;
                }
                if (loader.target == null) {
                    loader.target = new MapTabSpecImageLoader.BitmapTarget();
                    loader.target.url = url;
                }
                MapTabSpecImageLoader.BitmapTarget target = loader.target;
                target.callback = urlTarget;
                AppInterfaces.getImageLoader().bind(null, url, null, 0, target);
                break;
            case "lottie":
                resetViews();
                if (lottieView == null) {
                    lottieView = (LottieAnimationView) ViewStubUtil.inflateIfStub(parent.getContainer().findViewById(R.id.tab_lottie_v2));
                }
                if (lottieView == null) {
                    return;
                }
                lottieView.setVisibility(View.VISIBLE);
                // Caches the parsed composition and plays the animation once without looping. The
                // next updateView or resetViews can stop it again.
                lottieView.setCacheComposition(true);
                lottieView.setAnimation(centerModel.lottieName);
                lottieView.setImageAssetsFolder(centerModel.lottieFolder);
                lottieView.loop(false);
                lottieView.playAnimation();
                break;
        }
    }

    public void resetViews() {
        // On the first update there is no previous model, so nothing needs hiding.
        if (model == null) {
            return;
        }

        // Only the views belonging to the previous model's kind are hidden. Views of other kinds
        // keep whatever state they had.
        if ("title".equals(model.kind) &&
            !TextUtils.equals("bigIcon", model.kind)) {
            titleView.setVisibility(View.INVISIBLE);
        }

        if ("normalIcon".equals(model.kind)) {
            normalImageView.setVisibility(View.INVISIBLE);
        }

        // Leaving a big icon cancels its pending load and notifies its callback, then drops the
        // loader so the next big icon starts with a fresh one.
        if (bigIconView != null && "bigIcon".equals(model.kind)) {
            if (imageLoader != null) {
                if (imageLoader.target != null) {
                    imageLoader.target.cancelled = true;
                    if (imageLoader.target.callback != null) {
                        imageLoader.target.callback.onCancel(imageLoader.target.url);
                    }
                }
                imageLoader.target = null;
                imageLoader = null;
            }
            bigIconView.setVisibility(View.INVISIBLE);
        }

        if ("lottie".equals(model.kind)) {
            if (lottieView.isAnimating()) {
                lottieView.cancelAnimation();
            }
            lottieView.setVisibility(View.INVISIBLE);
        }

        // Flipping is stopped before hiding, so the marquee no longer advances while invisible.
        if (marqueeView != null && "carousel".equals(model.kind)) {
            marqueeView.stopFlipping();
            marqueeView.setVisibility(View.INVISIBLE);
        }
    }
}
