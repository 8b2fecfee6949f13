package com.autonavi.bundle.uitemplate.tab.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.amap.api.services.support.TabItemFactory;
import com.amap.api.services.support.TabItemModel;
import com.valdevia.app.BehindConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Behind the config a big icon model on an unselected tab loads its picture through the image
 * loader that the start installs and shows it in place of the tab's title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BehindConfig.class)
public class TabItemBigIconTest {
    @Test
    public void bigIconIsLoadedAndShown() throws Exception {
        Activity main = BehindConfig.mainView();
        File png = new File(main.getCacheDir(), "big_icon.png");
        try (OutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(46, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        TabItemViewHolder holder = new TabItemViewHolder(TabItemFactory.createTabItem(main));
        TabItemModel model = new TabItemModel();
        model.kind = "bigIcon";
        model.title = "Mine";
        model.bigIconUrl = png.getAbsolutePath();

        assertTrue(holder.tryUpdateModel(model));
        for (int i = 0; i < 200 && (holder.bigIconView == null || holder.bigIconView.getDrawable() == null); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }

        assertEquals(View.VISIBLE, holder.bigIconView.getVisibility());
        assertEquals(46, ((BitmapDrawable) holder.bigIconView.getDrawable()).getBitmap().getWidth());
        assertEquals(View.INVISIBLE, holder.titleView.getVisibility());
    }
}
