/*
 * Hosts a Lottie animation over an optional full-size placeholder view, both children of this
 * frame layout. The constructor reads loop, path merging and placeholder image from XML attributes
 * into PlaybackConfig, then gets the animation view from a shared view cache or by async
 * inflation. When that view arrives, applyConfig pushes the config into it, marks the view
 * prepared and, if ProgressRange.autoPlay is set, calls startPlayback. startPlayback attaches the
 * animation view, hides the placeholder now or on the animation's start, and plays within the
 * stored progress range.
 */
package com.amap.bundle.commonui.lottie;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.lite.LottieAnimationView;
import com.amap.api.services.support.StringValueConcat;
import com.amap.bundle.commonui.designtoken.view.DtView;
import com.amap.bundle.commonui.designtoken.view.viewgroup.DtFrameLayout;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.common.utils.DebugConstant;
import com.cynetia.solution.R;

import unnamed.AsyncViewInflater;
import unnamed.ViewCache;

public class AMapLottieView extends DtFrameLayout {

    /**
     * Read once by applyConfig, so later changes reach the animation view only through
     * setAnimation or a new applyConfig call.
     */
    public PlaybackConfig config = new PlaybackConfig();
    public ProgressRange progressRange = new ProgressRange();

    public LottieAnimationView lottieView;
    public DtView placeholderView;
    /**
     * Becomes true only inside applyConfig, after an animation view exists; setAnimation uses it
     * to choose between storing the path and applying it directly.
     */
    public boolean prepared = false;
    /**
     * When true, the placeholder stays visible until the animation reports its start instead of
     * being hidden as soon as startPlayback runs.
     */
    public boolean delayHidePlaceholder = false;

    public AMapLottieView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @NonNull
    private DtView getDefaultView() {
        // Lazily created and added once as a MATCH_PARENT child, so every placeholder setter
        // shares the same view.
        if (placeholderView == null) {
            placeholderView = new DtView(getContext());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            addView(placeholderView, lp);
        }
        return placeholderView;
    }

    public final void init(Context context, AttributeSet attrs) {
        // With no attributes the method returns before inflation, so lottieView stays null and
        // applyConfig and prepared are never reached.
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AMapLottieView);
        try {
            int drawableRes = typedArray.getResourceId(R.styleable.AMapLottieView_default_img, -1);
            // getResourceId returns the -1 default when the attribute is absent, and only a
            // positive id creates the placeholder.
            if (drawableRes > 0) {
                getDefaultView().setBackgroundResource(drawableRes);
            }
            config.loop = typedArray.getBoolean(R.styleable.AMapLottieView_loop, false);
            config.mergePaths = typedArray.getBoolean(R.styleable.AMapLottieView_path_merge, false);
        } finally {
            typedArray.recycle();
        }
        int layoutId = R.layout.view_lottie;
        ViewCache.InflateCallback callback = new ViewCache.InflateCallback() {

            @Override
            public final void onInflated(View holder) {
                lottieView = (LottieAnimationView) holder;
                applyConfig();
            }
        };
        if (layoutId <= 0) {
            if (DebugConstant.DEBUG) {
                throw new IllegalArgumentException(StringValueConcat.concat("\u4f20\u5165\u7684ID\u975e\u6cd5\uff1a", layoutId));
            }
        } else {
            // The inflater is a static shared by all instances and built on the application
            // context on first use.
            if (ViewCache.inflater == null) {
                ViewCache.inflater = new AsyncViewInflater(AMapAppGlobal.getApplication());
            }
            // Reuse a pre-inflated view if one is cached, otherwise inflate asynchronously
            SparseArray<View> cachedViews = ViewCache.cachedViews;
            View cached = cachedViews.get(layoutId);
            // The callback runs synchronously before the entry is removed, so a cached view is
            // handed to only one instance.
            if (cached != null) {
                callback.onInflated(cached);
                cachedViews.remove(layoutId);
            } else {
                // Otherwise lottieView stays null until the async callback fires, and
                // startPlayback before then would find no view.
                ViewCache.inflater.inflate(layoutId, null, new ViewCache.CallbackWrapper(callback));
            }
        }
    }

    public final void startPlayback() {
        // Only an unparented animation view is added, so repeated calls do not add it twice.
        if (lottieView.getParent() == null) {
            addView(lottieView);
        }
        if (!delayHidePlaceholder) {
            setPlaceholderVisible(false);
        }
        // Both bounds are passed unchanged and are 0 until set, for example min 0.2 and max 0.8
        // plays the middle part only.
        lottieView.setMinAndMaxProgress(progressRange.minProgress, progressRange.maxProgress);
        lottieView.playAnimation();
    }

    public final void applyConfig() {
        // Guards calls made before the inflation callback has delivered a view.
        if (lottieView == null) {
            return;
        }
        lottieView.enableMergePathsForKitKatAndAbove(config.mergePaths);
        lottieView.loop(config.loop);
        if (config.listener != null) {
            lottieView.addAnimatorListener(config.listener);
        }
        // Hides the placeholder at animation start only when delayHidePlaceholder is true at that
        // moment, since the flag is read on each start.
        lottieView.addAnimatorListener(new SimpleAnimatorListener() {
            @Override
            public final void onAnimationStart(@NonNull Animator animation) {
                if (delayHidePlaceholder) {
                    setPlaceholderVisible(false);
                }
            }
        });
        // An empty or null path is skipped, leaving the animation to be given later through
        // setAnimation.
        if (!TextUtils.isEmpty(config.animationPath)) {
            lottieView.setCacheComposition(true); // 默认为true；
            lottieView.setAnimation(config.animationPath);
        }
        prepared = true;
        if (progressRange.autoPlay) {
            startPlayback();
        }
    }

    public void setPlaceholderVisible(boolean visible) {
        if (placeholderView == null) {
            return;
        }
        placeholderView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 设置动画路径,动画播放状态在prepared之后方可更改。动画开始播放时，默认placeholder会被隐藏
     *
     * @param animationPath assets路径
     */
    public void setAnimation(String animationPath) {
        // Before preparation the path is only stored, and applyConfig loads it once the animation
        // view arrives.
        if (!prepared) {
            config.animationPath = animationPath;
        } else {
            // 要求资源在相同的URL打开的时候不发生变化。该方法在内部会编译和缓存结果（LottieComposition）。
            lottieView.setCacheComposition(true); // 默认为true；
            lottieView.setAnimation(animationPath);
        }
    }

    /**
     * 设置默认的引导占位图
     *
     * @param resId 资源ID
     */
    public void setDefaultImgRes(@DrawableRes int resId) {
        getDefaultView().setBackgroundResource(resId);
    }

    /**
     * 设置默认的引导占位图的dt token
     *
     * @param token 引导占位图的dt token
     */
    public void setDefaultImgToken(String token) {
        // Creates the placeholder if needed and styles it through its design-token proxy.
        getDefaultView().proxy().setBackgroundToken(token);
    }

    /**
     * 默认占位图设置自动隐藏的时机
     *
     * @param delayHide 是否延迟隐藏 开始播放动画时隐藏
     */
    public void setDelayHidePlaceholderView(boolean delayHide) {
        // Read both in startPlayback and in the start listener, so it must be set before playback
        // begins to affect that run.
        delayHidePlaceholder = delayHide;
    }

    /**
     * Only onAnimationStart can be overridden, and the other three callbacks are final no-ops.
     */
    public static class SimpleAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(@NonNull Animator animation) {

        }

        @Override
        public final void onAnimationEnd(@NonNull Animator animation) {

        }

        @Override
        public final void onAnimationCancel(@NonNull Animator animation) {

        }

        @Override
        public final void onAnimationRepeat(@NonNull Animator animation) {

        }
    }

    public static final class PlaybackConfig {
        public String animationPath; // 动画的代码文件名称
        public boolean loop = false; // 循环播放
        public Animator.AnimatorListener listener; // 动画监听器
        public boolean mergePaths = false; // 是否先合并path再绘制，true更为精准，但也更加费时，根据需求申明
    }

    /**
     * Plays the clip from minProgress to maxProgress as fractions of its length; autoPlay makes
     * applyConfig start playback as soon as the view is prepared.
     */
    public static final class ProgressRange {
        public boolean autoPlay = false;
        public float minProgress;
        public float maxProgress;
    }
}
