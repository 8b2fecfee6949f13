/*
 * Contract for a string-keyed image cache that reads, saves bitmaps or bytes, removes, clears,
 * reports local paths and shuts down.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.InputStream;

public interface KeyedImageStore {
   InputStream get(String key);

   boolean save(String key, Bitmap bitmap);

   boolean save(String key, byte[] data);

   boolean remove(String key);

   boolean clearCache();

   String getLocalPath(String key);

   void shutdown();
}
