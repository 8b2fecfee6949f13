package com.autonavi.bundle.uitemplate.tab.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.lite.LottieDrawable;
import com.amap.api.services.support.TabCarouselText;
import com.amap.api.services.support.TabItemFactory;
import com.amap.api.services.support.TabItemModel;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A carousel model rolls its texts, each in its own colour, in the tab's marquee; a lottie model
 * hands its animation and its images folder to the tab's animation view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class TabItemViewHolderTest {
    @Test
    public void carouselShowsItsTextsInTheMarquee() {
        Application app = RuntimeEnvironment.getApplication();
        TabItemViewHolder holder = new TabItemViewHolder(TabItemFactory.createTabItem(app));
        TabCarouselText rain = new TabCarouselText();
        rain.text = "Rain at five";
        rain.color = "#FF3377FF";
        TabCarouselText home = new TabCarouselText();
        home.text = "Home in 20 min";
        TabItemModel model = new TabItemModel();
        model.kind = "carousel";
        model.carouselTexts = Arrays.asList(rain, home);

        assertTrue(holder.tryUpdateModel(model));

        assertEquals(View.VISIBLE, holder.marqueeView.getVisibility());
        assertEquals(2, holder.marqueeView.getChildCount());
        TextView first = (TextView) holder.marqueeView.getChildAt(0);
        assertEquals("Rain at five", first.getText().toString());
        assertEquals(0xFF3377FF, first.getCurrentTextColor());
        assertEquals("Home in 20 min", ((TextView) holder.marqueeView.getChildAt(1)).getText().toString());
    }

    @Test
    public void lottieGetsItsAnimation() {
        Application app = RuntimeEnvironment.getApplication();
        TabItemViewHolder holder = new TabItemViewHolder(TabItemFactory.createTabItem(app));
        TabItemModel model = new TabItemModel();
        model.kind = "lottie";
        model.lottieName = "tab_home/data.json";
        model.lottieFolder = "tab_home/images";

        assertTrue(holder.tryUpdateModel(model));

        assertEquals(View.VISIBLE, holder.lottieView.getVisibility());
        assertEquals("tab_home/data.json", holder.lottieView.getAnimationName());
        assertEquals("tab_home/images", ((LottieDrawable) holder.lottieView.getDrawable()).getImageAssetsFolder());
    }
}
