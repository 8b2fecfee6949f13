package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valdevia.advertised.core.R;

import java.io.File;

/**
 * Shows a GIF splash ad (the first segment's imageUrl, a local file) with a skip countdown, and
 * tells the DismissCallback how it ended: 0 on timeout, 1 after a click, 2 for the skip button.
 */
public class GifAdController {

    public final Activity activity;
    public final ViewGroup container;
    public final TaskInfo data;
    public final DismissCallback callback;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public TextView skipText;
    public int countdown;
    public boolean finished = false;

    public GifAdController(Activity activity, ViewGroup container, TaskInfo data, DismissCallback callback) {
        this.activity = activity;
        this.container = container;
        this.data = data;
        this.callback = callback;
    }

    public void show() {
        final SplashAdItem item = data.segments.get(0);
        View adView = activity.getLayoutInflater().inflate(R.layout.ad_single_image_splash, null);
        container.addView(adView);
        ImageView imageView = container.findViewById(R.id.ad_imageView);
        Glide.with(activity).asGif().load(new File(item.imageUrl)).into(imageView);
        imageView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(item.openUrl)) {
                AdManager.notifyListener(item.openUrl);
                finish(1);
            }
        });
        skipText = container.findViewById(R.id.ad_time);
        skipText.setOnClickListener(v -> finish(2));
        container.setVisibility(View.VISIBLE);
        // A non-positive segmentCount falls back to a 3 second countdown, as for the image splash.
        countdown = data.segmentCount > 0 ? data.segmentCount : 3;
        tick();
    }

    public final void tick() {
        if (finished) return;
        if (countdown <= 0) {
            finish(0);
            return;
        }
        skipText.setText(countdown + "s跳过");
        countdown--;
        handler.postDelayed(this::tick, 1000);
    }

    /** Reports the end once; later calls do nothing. */
    public final void finish(int type) {
        if (finished) return;
        finished = true;
        handler.removeCallbacksAndMessages(null);
        callback.startDismiss(type);
    }
}
