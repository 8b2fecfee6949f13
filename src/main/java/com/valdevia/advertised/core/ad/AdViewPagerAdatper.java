package com.valdevia.advertised.core.ad;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.Collections;
import java.util.List;

import unnamed.SplashAdItem;
import unnamed.TaskInfo;

/**
 * The pages of a multi-page splash ad: each shows its item's image over its background colour;
 * a tap goes to the link listener.
 */
public class AdViewPagerAdatper extends PagerAdapter {
    public final List<SplashAdItem> items;
    public final View.OnClickListener linkClickListener;
    public final Activity activity;

    public AdViewPagerAdatper(TaskInfo config, View.OnClickListener linkClickListener, Activity activity) {
        this.items = config == null || config.segments == null ? Collections.<SplashAdItem>emptyList() : config.segments;
        this.linkClickListener = linkClickListener;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        SplashAdItem item = items.get(position);
        ImageView page = new ImageView(activity);
        page.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (!TextUtils.isEmpty(item.backgroundColor)) {
            try {
                page.setBackgroundColor(Color.parseColor(item.backgroundColor));
            } catch (IllegalArgumentException ignored) {
            }
        }
        if (!TextUtils.isEmpty(item.imageUrl)) {
            page.setImageBitmap(BitmapFactory.decodeFile(item.imageUrl));
        }
        page.setOnClickListener(linkClickListener);
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
