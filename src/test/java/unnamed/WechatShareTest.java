package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.valdevia.android.share.api.entity.ShareData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Random;

/**
 * A WeChat image share of a full-size photo is sent with a thumbnail that fits, not refused as
 * too large.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class WechatShareTest {
    @Test
    public void imageShareOfFullSizePhotoIsNotRefusedAsTooLarge() {
        int[] colors = new int[60 * 80];
        Random random = new Random(1);
        for (int i = 0; i < colors.length; i++) {
            colors[i] = 0xff000000 | random.nextInt(0xffffff);
        }
        Bitmap photo = Bitmap.createScaledBitmap(Bitmap.createBitmap(colors, 60, 80, Bitmap.Config.ARGB_8888), 1080, 1440, true);

        // 3: the request is built but no WeChat is here to take it; 1 would mean "image too large".
        assertEquals(3, new WechatShare(new ShareData.WechatFriendParam()).shareImage(photo, 0));
    }
}
