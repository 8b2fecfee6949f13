/*
 * Shows a like button with a count. A click on the root plays a Lottie like or unlike animation
 * over the static icon and tells the listener. The click never changes liked itself: only
 * updateLike does, so the listener's side must call it back to switch the icon and the direction
 * of the next click.
 */
package com.amap.bundle.immersiverender.ui.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.lite.LottieAnimationView;
import com.cynetia.solution.R;

public class IRFeedCardLikeView extends RelativeLayout implements
        View.OnClickListener {

    public ImageView likeImage;
    public ImageView likeBackgroundImage;
    public TextView  likeCountText;
    public LottieAnimationView likeAnimation;

    /**
     * Chooses both the icon and which animation the next click plays.
     */
    public boolean liked = false;

    public LikeStateListener likeStateListener;

    public void setOnLikeStateChangedBack(LikeStateListener listener) {
        this.likeStateListener = listener;
    }

    public interface LikeStateListener {

        void onLike();

        void onUnlike();
    }

    public IRFeedCardLikeView(Context context) {
        super(context);
        initViews(context);
    }

    public IRFeedCardLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public IRFeedCardLikeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Runs from every constructor; the layout must contain all five ids, and only the root gets
     * the click listener.
     */
    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ic_feed_card_like_layout,
                this, true);
        View likeParentView = findViewById(R.id.id_like_root);
        likeImage = (ImageView) findViewById(R.id.id_like_img);
        likeBackgroundImage = (ImageView) findViewById(R.id.id_like_img_background);
        likeCountText = (TextView) findViewById(R.id.id_like_text);
        likeAnimation = findViewById(R.id.id_like_lottie);
        likeParentView.setOnClickListener(this);
    }

    /**
     * Counts of zero or less show no text; counts up to 10000 show the plain number, larger ones
     * in ten-thousands with one decimal.
     */
    public void updateLike(long heartCount, boolean isLiked) {
        liked = isLiked;
        String heartCountText = "";
        // For example 12345 becomes "1.2" plus the suffix, 10000 stays "10000", and 0 or a
        // negative count clears the text. The decimal separator follows the default locale.
        if (heartCount > 0) {
            if (heartCount > 10000) {
                heartCountText = String.format("%.1f\u4e07", heartCount / 10000.0f);
            } else {
                heartCountText = String.format("%d", heartCount);
            }
        }
        likeCountText.setText(heartCountText);
        updateLikeIcon();
    }

    public void updateLikeIcon() {
        if (liked) {
            likeImage
                    .setImageResource(R.drawable.ic_like_selected);
        } else {
            likeImage
                    .setImageResource(R.drawable.ic_like);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the root has this listener set, so clicks reach here only from it.
        if (id == R.id.id_like_root) {
            if (liked) {
                playUnlikeAnimation();
                if (likeStateListener != null) {
                    likeStateListener.onUnlike();
                }
            } else {
                playLikeAnimation();
                if (likeStateListener != null) {
                    likeStateListener.onLike();
                }
            }
        }
    }

    /**
     * The icon goes INVISIBLE, keeping its space, while the Lottie view and background show; the
     * end listener removes itself and restores the icon.
     */
    public final void playLikeAnimation() {
        //hide like button image
        likeImage
                .setVisibility(View.INVISIBLE);
        likeAnimation.setVisibility(VISIBLE);
        likeBackgroundImage.setVisibility(VISIBLE);
        likeAnimation.setCacheComposition(true);
        likeAnimation.setAnimation("ir_like.json");
        likeAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                likeAnimation.removeAnimatorListener(this);
                likeAnimation.setVisibility(GONE);
                likeImage.setVisibility(VISIBLE);
                likeBackgroundImage.setVisibility(GONE);
            }
        });
        likeAnimation.playAnimation();
    }

    public final void playUnlikeAnimation() {
        // Uses the same visibility swap as the like animation, with a different asset, and
        // restores the icon on end.
        likeImage.setVisibility(INVISIBLE);
        likeAnimation.setVisibility(VISIBLE);
        likeBackgroundImage.setVisibility(VISIBLE);
        likeAnimation.setAnimation("ir_unlike.json");
        likeAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                likeAnimation.setVisibility(GONE);
                likeImage.setVisibility(VISIBLE);
                likeBackgroundImage.setVisibility(GONE);
            }
        });
        likeAnimation.playAnimation();
    }

    public void resetAnimation() {
        // Stops any running animation and shows the static icon again.
        if (likeAnimation != null) {
            likeAnimation.cancelAnimation();
        }
        likeImage.setVisibility(VISIBLE);
        likeAnimation.setVisibility(GONE);
    }
}
