package com.amap.bundle.immersiverender.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.support.ImmersiveModelInfo;
import com.cynetia.solution.R;
import com.valdevia.global.AMapAppGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The immersive feed shows each feed item on a card that binds its views when the list makes it:
 * the shown card carries the item's like and share counts, and a like raises the count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class IRFeedCardTest {
    @Test
    public void feedItemShowsOnItsCardAndTakesALike() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the activity in front, as the map activity's start sets it
        AMapAppGlobal.setActivity(activity);
        IRViewLayer layer = new IRViewLayer(activity);
        activity.setContentView(layer);

        ImmersiveModelInfo feed = new ImmersiveModelInfo();
        feed.c = 7L;
        feed.m = new ArrayList<>();
        ImmersiveModelInfo.b item = new ImmersiveModelInfo.b();
        item.j = "B000A83M61";
        item.n = new ImmersiveModelInfo.j();
        item.n.b = 5L;
        item.n.c = 12L;
        layer.setFeedData(Collections.singletonList(item), feed);
        ShadowLooper.idleMainLooper();
        layer.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        layer.layout(0, 0, 1080, 1920);

        IRHandDrawFeedCard card = IRViewLayer.findVisibleCard(layer);
        assertNotNull(card);
        TextView likeText = card.likeView.findViewById(R.id.id_like_text);
        assertEquals("5", likeText.getText().toString());
        assertEquals("12", card.shareText.getText().toString());

        card.likeView.findViewById(R.id.id_like_root).performClick();
        assertEquals("6", likeText.getText().toString());
        assertTrue(item.n.a);

        item.n.c = 25000L;
        card.updateShareCount();
        assertEquals("2.5\u4e07", card.shareText.getText().toString());
        card.likeView.updateLike(25000L, true);
        assertEquals("2.5\u4e07", likeText.getText().toString());
    }
}
