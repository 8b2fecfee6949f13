package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImImageLoaderDecodeTest {

    @Test
    public void aDownloadedPngIsReadFromItsFirstByteAsABitmap() throws IOException {
        Bitmap source = Bitmap.createBitmap(5, 2, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.PNG, 100, png);

        ImImageLoader.LoadResult result = ImImageLoader.decodeStream(new ByteArrayInputStream(png.toByteArray()));

        assertNull(result.gifDrawable);
        assertEquals(5, result.bitmap.getWidth());
        assertEquals(Color.BLUE, result.bitmap.getPixel(4, 1));
    }

    @Test(expected = IOException.class)
    public void dataThatIsNoImageFails() throws IOException {
        ImImageLoader.decodeStream(new ByteArrayInputStream("not an image".getBytes()));
    }
}
