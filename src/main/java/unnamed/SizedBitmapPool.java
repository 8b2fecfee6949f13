package unnamed;

import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A {@link BitmapPool} that keeps mutable bitmaps for reuse, by width, height and config, up to
 * maxSize bytes; the least recently used size goes first when the pool is full.
 */
public class SizedBitmapPool implements BitmapPool {
  public final long maxSize;
  public long currentSize;
  /** Access-ordered, so the first key is the least recently used one. */
  public final LinkedHashMap<String, ArrayDeque<Bitmap>> groups = new LinkedHashMap<>(16, 0.75f, true);

  public SizedBitmapPool(long maxSize) {
    this.maxSize = maxSize;
  }

  public static String key(int width, int height, Bitmap.Config config) {
    return width + "x" + height + ":" + config;
  }

  @Override
  public synchronized void put(Bitmap bitmap) {
    if (bitmap == null) {
      throw new NullPointerException("Bitmap must not be null");
    }
    if (bitmap.isRecycled()) {
      throw new IllegalStateException("Cannot pool recycled bitmap");
    }
    int size = bitmap.getAllocationByteCount();
    if (!bitmap.isMutable() || size > maxSize) {
      bitmap.recycle();
      return;
    }
    String key = key(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    ArrayDeque<Bitmap> group = groups.get(key);
    if (group == null) {
      group = new ArrayDeque<>();
      groups.put(key, group);
    }
    group.push(bitmap);
    currentSize += size;
    trimToSize(maxSize);
  }

  @NonNull
  @Override
  public Bitmap get(int width, int height, Bitmap.Config config) {
    Bitmap result = getDirty(width, height, config);
    // A reused bitmap still holds its last image.
    result.eraseColor(Color.TRANSPARENT);
    return result;
  }

  @NonNull
  @Override
  public synchronized Bitmap getDirty(int width, int height, Bitmap.Config config) {
    Bitmap.Config cfg = config != null ? config : Bitmap.Config.ARGB_8888;
    String key = key(width, height, cfg);
    ArrayDeque<Bitmap> group = groups.get(key);
    if (group != null && !group.isEmpty()) {
      Bitmap bitmap = group.pop();
      if (group.isEmpty()) {
        groups.remove(key);
      }
      currentSize -= bitmap.getAllocationByteCount();
      return bitmap;
    }
    return Bitmap.createBitmap(width, height, cfg);
  }

  @Override
  public void clear() {
    trimToSize(0);
  }

  @Override
  public void trimMemory(int level) {
    if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
      clear();
    } else if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
        || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
      trimToSize(maxSize / 2);
    }
  }

  public synchronized void trimToSize(long size) {
    Iterator<Map.Entry<String, ArrayDeque<Bitmap>>> it = groups.entrySet().iterator();
    while (currentSize > size && it.hasNext()) {
      ArrayDeque<Bitmap> group = it.next().getValue();
      while (currentSize > size && !group.isEmpty()) {
        Bitmap removed = group.removeLast();
        currentSize -= removed.getAllocationByteCount();
        removed.recycle();
      }
      if (group.isEmpty()) {
        it.remove();
      }
    }
  }
}
