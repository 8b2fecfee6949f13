package com.autonavi.bundle.uitemplate.tab.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.amap.api.services.support.TabItemFactory;
import com.amap.api.services.support.TabItemModel;
import com.amap.bundle.commonui.designtoken.view.DtImageView;
import com.autonavi.bundle.uitemplate.util.MapTabSpecImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A big icon that fails to load for an unselected tab gives way to the tab's title; the load's
 * target hands its url on, so the failure is matched to the icon view that asked for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class BigIconUrlTargetTest {
    @Test
    public void failedLoadShowsTheTitle() {
        Application app = RuntimeEnvironment.getApplication();
        TabItemViewHolder holder = new TabItemViewHolder(TabItemFactory.createTabItem(app));
        holder.bigIconView = new DtImageView(app);
        holder.bigIconView.setTag("https://example.com/big.png");
        TabItemModel model = new TabItemModel();
        model.kind = "bigIcon";
        model.title = "Mine";

        MapTabSpecImageLoader.BitmapTarget target = new MapTabSpecImageLoader.BitmapTarget();
        target.url = "https://example.com/big.png";
        target.callback = new BigIconUrlTarget(holder, model);
        target.onBitmapFailed(null);

        assertEquals(View.INVISIBLE, holder.bigIconView.getVisibility());
        assertEquals(View.VISIBLE, holder.titleView.getVisibility());
        assertEquals("Mine", holder.titleView.getText().toString());
    }
}
