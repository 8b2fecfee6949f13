package com.amap.api.services.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.autonavi.minimap.loader.picasso.Dispatcher;
import com.autonavi.minimap.loader.picasso.FileRequestHandler;
import com.autonavi.minimap.loader.picasso.Picasso;
import com.autonavi.minimap.loader.picasso.PicassoExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.LoadSource;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicassoRequestBuilderTest {

    @Test
    public void aFileImageIsDecodedOnceThenServedFromMemory() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File png = new File(context.getCacheDir(), "dot.png");
        Bitmap source = Bitmap.createBitmap(5, 4, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        try (OutputStream out = new FileOutputStream(png)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set up as the media image loader does: handlers, memory cache, dispatcher.
        Picasso picasso = new Picasso(context);
        picasso.memoryCache = new BitmapMemoryCache(1 << 20);
        picasso.requestHandlers = Arrays.asList(new AppResourceHandler(context), new FileRequestHandler(context));
        picasso.dispatcher = new Dispatcher(context, new PicassoExecutor(), new PicassoExecutor(), Picasso.HANDLER, picasso.memoryCache);
        picasso.enabled = true;

        ImageLoadResult first = new PicassoRequestBuilder(picasso, Uri.fromFile(png), 0, 0L).getImage();
        assertEquals(5, first.bitmap.getWidth());
        assertEquals(Color.BLUE, first.bitmap.getPixel(2, 2));
        assertEquals(LoadSource.DISK, first.callback);

        ImageLoadResult again = new PicassoRequestBuilder(picasso, Uri.fromFile(png), 0, 0L).getImage();
        assertSame(first, again);

        try {
            new PicassoRequestBuilder(picasso, Uri.fromFile(new File(context.getCacheDir(), "none.png")), 0, 0L).getImage();
            fail("a missing file has no image");
        } catch (IOException expected) {
        }
    }

    @Test
    public void noMergeAloneGivesTheRequestItsOwnHunter() {
        Picasso picasso = new Picasso(RuntimeEnvironment.getApplication());
        PicassoRequestBuilder builder = new PicassoRequestBuilder(picasso, Uri.parse("file:///dot.png"), 0, 0L);
        builder.noMerge(true);
        RequestCreator creator = builder.buildRequest();
        // skipDiskCache is what the dispatcher reads as noMerge
        assertTrue(creator.skipDiskCache);
    }
}
