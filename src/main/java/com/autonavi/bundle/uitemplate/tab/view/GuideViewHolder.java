package com.autonavi.bundle.uitemplate.tab.view;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.airbnb.lottie.lite.LottieAnimationView;
import com.amap.api.services.support.TabGuideAnimationListener;
import com.amap.api.services.support.GuideClearTask;
import com.amap.api.services.support.GuideReplayTask;
import com.amap.api.services.support.UiThreadPoster;
import com.amap.api.services.support.ViewStubUtil;
import com.autonavi.bundle.uitemplate.tab.model.GuideModel;
import com.cynetia.solution.R;

import java.util.Objects;

/**
 * Plays a Lottie guide animation loaded from a URL inside the tab item. Only models of type
 * "lottie" are accepted.
 */
public final class GuideViewHolder extends
        BaseTabItemViewHolder<GuideModel>   {

    public LottieAnimationView guideView;
    /**
     * The last guide state reported to the parent container, used to pass on changes only.
     */
    public boolean guideShown = false;

    public GuideViewHolder(ITabItemParent parent) {
        super(parent);
    }

    @Override
    public void onAttachedToWindow() {

    }

    @Override
    public void onDetachedFromWindow() {

    }

    @Override
    public void onGuideStateChanged(boolean shown) {

    }

    @Override
    public boolean accepts(GuideModel model) {
        return model != null && "lottie".equals(model.type);
    }

    @Override
    public boolean applyModel(@NonNull GuideModel model) {
        // Runs on the thread the holder is bound on. Work posted through UiThreadPoster.postLater runs later, so the
        // views may change before it executes.
        Objects.toString(model);
        UiThreadPoster.postLater(new GuideClearTask(this));

        // An empty URL or a missing guide view still returns true, so the model is recorded even
        // though nothing plays.
        if (!TextUtils.isEmpty(model.url)) {
            String animationUrl = model.url;
            if (guideView == null) {
                guideView = (LottieAnimationView) ViewStubUtil.inflateIfStub(parent.getContainer().findViewById(R.id.tab_guide_stub));
            }
            if (guideView == null) {
                return true;
            }
            guideView.setAnimationFromUrl(animationUrl);
            // Old listeners are removed first so rebinding never stacks listeners on the same
            // view.
            guideView.removeAllAnimatorListeners();
            guideView.addAnimatorListener(new TabGuideAnimationListener(this));
            UiThreadPoster.postLater(new GuideReplayTask(this));
        }
        return true;
    }

    /**
     * The post flag is not read; the update is always posted through UiThreadPoster.postLater. The container is told
     * only when the state actually flips, so repeated calls with the same value do nothing.
     */
    public final void updateGuideState(final boolean shown, boolean post) {
        UiThreadPoster.postLater(new Runnable() {
            @Override
            public final void run() {
                if (guideShown != shown) {
                    if (parent.getContainer() instanceof ITabItemParent) {
                        ((ITabItemParent) parent.getContainer()).onGuideStateChanged(shown);
                    }
                    guideShown = shown;
                }
            }
        });
    }
}
