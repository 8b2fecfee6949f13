package unnamed;

import android.content.ComponentCallbacks2;

import java.lang.reflect.Array;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * A {@link ByteArrayPool} that keeps primitive arrays (byte[], int[]) for reuse up to maxSize
 * bytes, least recently put first out. get may hand out a larger array than asked for, up to
 * eight times the size; getExact only one of that length.
 */
public class SizedByteArrayPool implements ByteArrayPool {
  public static final int MAX_OVER_SIZE_MULTIPLE = 8;
  public final int maxSize;
  public int currentSize;
  /** Per array class, the count of pooled arrays by length. */
  public final Map<Class<?>, TreeMap<Integer, Integer>> sizes = new HashMap<>();
  /** Pooled arrays by class and length, in order of last use. */
  public final LinkedHashMap<String, ArrayDeque<Object>> groups = new LinkedHashMap<>(16, 0.75f, true);

  public SizedByteArrayPool(int maxSize) {
    this.maxSize = maxSize;
  }

  public static String key(Class<?> arrayClass, int length) {
    return arrayClass.getName() + ":" + length;
  }

  public static int byteSize(Object array) {
    int element = array instanceof int[] ? 4 : array instanceof long[] ? 8 : 1;
    return Array.getLength(array) * element;
  }

  @Override
  public synchronized <T> void put(T array) {
    int bytes = byteSize(array);
    if (bytes > maxSize / 2) {
      return;
    }
    Class<?> arrayClass = array.getClass();
    int length = Array.getLength(array);
    String key = key(arrayClass, length);
    ArrayDeque<Object> group = groups.get(key);
    if (group == null) {
      group = new ArrayDeque<>();
      groups.put(key, group);
    }
    group.push(array);
    TreeMap<Integer, Integer> counts = sizes.get(arrayClass);
    if (counts == null) {
      counts = new TreeMap<>();
      sizes.put(arrayClass, counts);
    }
    Integer count = counts.get(length);
    counts.put(length, count == null ? 1 : count + 1);
    currentSize += bytes;
    evictToSize(maxSize);
  }

  @Override
  public synchronized <T> T get(int size, Class<T> arrayClass) {
    TreeMap<Integer, Integer> counts = sizes.get(arrayClass);
    Integer length = counts == null ? null : counts.ceilingKey(size);
    if (length != null && (currentSize == 0 || maxSize / currentSize >= 2
        || length <= size * MAX_OVER_SIZE_MULTIPLE)) {
      return getExact(length, arrayClass);
    }
    return getExact(size, arrayClass);
  }

  @Override
  @SuppressWarnings("unchecked")
  public synchronized <T> T getExact(int size, Class<T> arrayClass) {
    ArrayDeque<Object> group = groups.get(key(arrayClass, size));
    if (group != null && !group.isEmpty()) {
      Object array = group.pop();
      removed(array);
      return (T) array;
    }
    return (T) Array.newInstance(arrayClass.getComponentType(), size);
  }

  private void removed(Object array) {
    Class<?> arrayClass = array.getClass();
    int length = Array.getLength(array);
    currentSize -= byteSize(array);
    TreeMap<Integer, Integer> counts = sizes.get(arrayClass);
    Integer count = counts.get(length);
    if (count == 1) {
      counts.remove(length);
    } else {
      counts.put(length, count - 1);
    }
    ArrayDeque<Object> group = groups.get(key(arrayClass, length));
    if (group != null && group.isEmpty()) {
      groups.remove(key(arrayClass, length));
    }
  }

  @Override
  public void clearMemory() {
    evictToSize(0);
  }

  @Override
  public void trimMemory(int level) {
    if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
      clearMemory();
    } else if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
        || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
      evictToSize(maxSize / 2);
    }
  }

  public synchronized void evictToSize(int size) {
    while (currentSize > size) {
      Iterator<Map.Entry<String, ArrayDeque<Object>>> it = groups.entrySet().iterator();
      if (!it.hasNext()) {
        return;
      }
      ArrayDeque<Object> group = it.next().getValue();
      if (group.isEmpty()) {
        it.remove();
        continue;
      }
      removed(group.removeLast());
    }
  }

}
