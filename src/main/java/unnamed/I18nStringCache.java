package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.amap.api.services.support.I18nStringDiskStore;
import com.valdevia.global.AMapAppGlobal;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public final class I18nStringCache {
  public static final ConcurrentHashMap<String, String> strings = new ConcurrentHashMap();
  public static volatile boolean loaded = false;

  static {
    Pattern.compile("<[^>]+>");
  }

  public static volatile I18nStringDiskStore cache;
  public static final ConcurrentHashMap<String, String> pending = new ConcurrentHashMap<>();
  public static final Object lock = new Object();

  /**
   * Reads the file whose path is stored under "i18n_" plus the language. Returns false when there
   * is no path or the path is not a file. Entries are added to strings without clearing it,
   * and a later duplicate key overwrites an earlier one.
   */
  public static boolean loadLanguageFile(String language) {
    SharedPreferences sp = AMapAppGlobal.getApplication().getSharedPreferences("appLanguage", Context.MODE_PRIVATE);
    int defaultValue = RequestDefaults.DEFAULT_VALUE;
    String filePath = sp.getString("i18n_" + language, "");
    String content = "";
    System.currentTimeMillis();
    if (TextUtils.isEmpty(filePath)) {
      return false;
    } else {
      File file = new File(filePath);
      if (file.exists() && file.isFile()) {
        try {
          FileInputStream is2 = null;
          try {
            is2 = com.amap.api.services.a.FileStreamHelper.openInput(file);
            ByteArrayOutputStream baos = null;
            byte[] bytes;
            try {
              baos = new ByteArrayOutputStream();
              com.amap.api.services.a.StreamHelper.copy(is2, baos);
              bytes = baos.toByteArray();
            } catch (Throwable e) {
              com.amap.api.services.a.StreamHelper.closeQuietly(baos);
              throw e;
            }
            com.amap.api.services.a.StreamHelper.closeQuietly(baos);
            content = new String(bytes, "UTF-8");
          } catch (Throwable t) {
            // a failed read leaves the content empty
            t.printStackTrace();
          } finally {
            com.amap.api.services.a.StreamHelper.closeQuietly(is2);
          }

          // After a read failure this still returns true, with no entries added.
          System.currentTimeMillis();
          // entries look like "key"="value";
          String[] splits = content.split("\";");

          for (String s : splits) {
            if (!s.isEmpty()) {
              int begin = s.indexOf("\"");
              int equal = s.indexOf("\"=\"");
              if (begin >= 0 && equal >= 0) {
                // Example: "a"="b";"c"="d"; splits into "a"="b and "c"="d", giving a→b and c→d. A
                // last entry without the trailing ";" keeps its closing quote in the value.
                String key = s.substring(begin + 1, equal);
                String value = s.substring(equal + 3);
                // Entries with an empty key or an empty value are skipped.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                  strings.put(key, value);
                }
              }
            }
          }

          System.currentTimeMillis();
          return true;
        } catch (Exception e) {
          e.getMessage();
          return false;
        }
      } else {
        return false;
      }
    }
  }

  /**
   * Does nothing when the language is empty or a special (built-in) one. Loads at most once. A failed load
   * leaves loaded false, so a later call tries again.
   */
  public static void loadStrings() {
    String language = com.amap.api.services.a.AppLanguageHelper.preferredLanguage;
    if (!TextUtils.isEmpty(language)) {
      if (com.amap.api.services.a.AppLanguageHelper.isSpecialLanguage) {
        return;
      }

      synchronized (I18nStringCache.class) {
        if (loaded) {
          return;
        }

        // Drops entries left by an earlier failed attempt before reloading.
        strings.clear();

        try {
          boolean success = loadLanguageFile(language);
          if (!success) {
            return;
          }

          loaded = true;
        } catch (Exception e) {
          e.toString();
        }

      }
    }
  }
}
