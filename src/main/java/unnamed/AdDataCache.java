/*
 * Caches splash-ad data in local storage and keeps the downloaded ad images on disk in step with
 * it. Each read and write picks the single store "yy_sp_ad" or, when AdManager.isMultiCp() is
 * true, the store "yy_sp_ad_pc", where each eid's ad JSON sits under its own key and a
 * comma-separated name list records those keys. parseAdData turns stored JSON into a TaskInfo with
 * SplashAdItem segments. validateAdData checks the ad's time window and binds cached file paths
 * from the file list onto the segments. Images live in the cache directory, named by each
 * segment's backgroundImgMd5, and the delete methods locate them by that name.
 */
package unnamed;

import android.text.TextUtils;

import com.autonavi.utils.io.IOUtil;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorage;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdDataCache {

   /**
    * Process-wide flag written by setAdEnabled and read by isAdEnabled; it is held only in memory
    * and never saved to storage.
    */
   public static boolean adEnabled;

   /**
    * Linear scan that needs at least one element, since array[0] throws on an empty array; for
    * example {5, 9, 3} gives 9. validateAdData only calls it with a non-empty set.
    */
   public static long maxValue(long[] array) {
      long maxValue = array[0];
      for (int i = 1; i < array.length; ++i) {
         if (array[i] > maxValue) {
            maxValue = array[i];
         }
      }
      return maxValue;
   }

   // Parses the first ad entry of the server JSON; returns null when it has no scroll items
   public static TaskInfo parseAdData(String data) {
      // An absent key reads back as the "" default, so missing data and the literal text "null"
      // both end up here.
      if (TextUtils.isEmpty(data) || "null".equals(data)) {
         String string = "parseServerData" + data;
         return null;
      }
      try {
         // Only the first element is read; an empty array gives a null object, the optInt call
         // below then throws, and the catch turns this into a null result.
         JSONArray array = new JSONArray(data);
         JSONObject jsonObject = array.optJSONObject(0);
         TaskInfo adInfo = new TaskInfo();
         // Server fields land in TaskInfo fields with different names: adType goes to videoWidth,
         // startTime to sourcePath, endTime to outputPath, operationId to durationMillis and
         // channelId to title. validateAdData and cleanup read them back through these fields, and
         // the opt calls whose results are dropped only read their values.
         adInfo.videoWidth = jsonObject.optInt("adType", 0);
         adInfo.sourcePath = jsonObject.optString("startTime", "");
         adInfo.outputPath = jsonObject.optString("endTime", "");
         jsonObject.optLong("tenantId", 0L);
         adInfo.durationMillis = jsonObject.optLong("operationId", 0);
         jsonObject.optLong("parentId", 0L);
         adInfo.title = jsonObject.optString("channelId", "");
         adInfo.videoHeight = jsonObject.optInt("channel", 0);
         jsonObject.optString("adcode", "");
         adInfo.frameRate = jsonObject.optInt("sort", 0);
         adInfo.quality = jsonObject.optInt("limitedByPersonalization", 0);
         adInfo.segmentCount = jsonObject.optInt("showTime", 0);
         adInfo.bitrate = jsonObject.optInt("advertisingLabel");
         jsonObject.optInt("showSize", 0);
         jsonObject.optInt("priority", 0);
         jsonObject.optInt("businessType", 0);
         List<SplashAdItem> items = new ArrayList<SplashAdItem>();
         JSONArray jsonArray = jsonObject.optJSONArray("scroll");
         if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); ++i) {
               // A scroll element that is not an object gives null, so the optString call throws
               // and the whole parse returns null.
               JSONObject object = jsonArray.optJSONObject(i);
               SplashAdItem item = new SplashAdItem();
               // optString returns "" for a missing key; nullIfInvalid maps that and "null" to
               // null, so the later TextUtils.isEmpty checks skip these values.
               item.backgroundColor = nullIfInvalid(object.optString("backgroundColor"));
               item.backgroundImgUrl = nullIfInvalid(object.optString("backgroundImgUrl"));
               item.backgroundImgMd5 = nullIfInvalid(object.optString("backgroundImgMd5"));
               item.openUrl = nullIfInvalid(object.optString("jumpLink"));
               items.add(item);
            }
            adInfo.segments = items;
            return adInfo;
         }
      } catch (Exception e) {
         Logger7.logException(e);
      }
      return null;
   }

   /**
    * Empty input is ignored, so the stored data stays in place. In multi-CP mode the key is built
    * from AdManager.getYyEid3() and added to the name list that cleanUnusedFiles and
    * validateAdData walk to find every stored ad.
    */
   public static void saveServiceData(String data) {
      if (TextUtils.isEmpty(data)) {
         return;
      }
      if (!AdManager.isMultiCp()) {
         ILocalStorage storage = ((ILocalStorageService) ServiceLocator.getDefaultImpl(ILocalStorageService.class)).get("yy_sp_ad");
         storage.putString("yy_sp_key_data_400", data);
      } else {
         ILocalStorage storage = ((ILocalStorageService) ServiceLocator.getDefaultImpl(ILocalStorageService.class)).get("yy_sp_ad_pc");
         String string = storage.getString("yy_sp_key_service_data_pc_name", "");
         String appEid = AdManager.getYyEid3();
         storage.putString("yy_sp_key_service_data_pc_" + appEid, data);
         // Register the key in the comma separated name list if it is not there yet
         if (!TextUtils.isEmpty(string)) {
            String[] split = string.split(",");
            // e counts list entries that differ from the key, so it equals split.length only when
            // the key is absent. With list "k_a,k_b", key k_c gives e = 2 and ",k_c" is appended;
            // key k_a gives e = 1 and the list stays as it is, so repeated saves add no
            // duplicates.
            int e = 0;
            for (String name : split) {
               if (!TextUtils.equals("yy_sp_key_service_data_pc_" + appEid, name)) {
                  ++e;
               }
            }
            if (e == split.length) {
               storage.putString("yy_sp_key_service_data_pc_name",
                       string + ",yy_sp_key_service_data_pc_" + appEid);
            }
         } else {
            // The first key starts the list with no leading comma, which split(",") relies on.
            storage.putString("yy_sp_key_service_data_pc_name", "yy_sp_key_service_data_pc_" + appEid);
         }
      }
   }

   // Deletes cached images of other stored ads that the given ad does not use
   public static void cleanUnusedFiles(TaskInfo adInfo, boolean isMultiCp) {
      // Runs only when the global mode and the caller's flag are both multi-CP; in every other
      // case nothing is deleted.
      if (AdManager.isMultiCp() && isMultiCp) {
         ILocalStorage storage = ((ILocalStorageService) ServiceLocator.getDefaultImpl(ILocalStorageService.class)).get("yy_sp_ad_pc");
         String string = storage.getString("yy_sp_key_service_data_pc_name", "");
         if (TextUtils.isEmpty(string)) {
            return;
         }
         String[] split = string.split(",");
         HashSet<String> set = new HashSet<String>();
         ArrayList<TaskInfo> infos = new ArrayList<TaskInfo>();
         // The HashSet drops repeated names so each stored ad is parsed once; names whose data
         // fails to parse are skipped. The list can include the current eid's own key.
         Collections.addAll(set, split);
         for (String s : set) {
            TaskInfo parsed = parseAdData(storage.getString(s, ""));
            if (parsed != null) {
               infos.add(parsed);
            }
         }
         // When no stored ad parses, the given ad's own images are deleted, as deleteAdFiles does.
         if (infos.isEmpty() || infos.size() <= 0) {
            List<SplashAdItem> segments = adInfo.segments;
            int n = segments.size();
            if (!segments.isEmpty()) {
               for (int j = 0; j < n; ++j) {
                  if (!TextUtils.isEmpty(segments.get(j).backgroundImgMd5)) {
                     File file = new File(CacheManager.getInstance().getCacheDirPath()
                             + File.separator + segments.get(j).backgroundImgMd5);
                     if (file.exists() && file.isFile()) {
                        LoggingFileUtils.delete(file);
                     }
                  }
               }
            }
         } else {
            int n = infos.size();
            // adInfo and its segments must be non-null here, because sizes are read without
            // checks.
            int p = adInfo.segments.size();
            ArrayList<SplashAdItem> items = new ArrayList<SplashAdItem>();
            for (int i = 0; i < n; ++i) {
               if (infos.get(i).segments != null && infos.get(i).segments.size() > 0) {
                  items.addAll(infos.get(i).segments);
               }
            }
            // For each image of a stored ad, g counts the given ad's segments with the same md5,
            // and g == 0 means the image is deleted. Stored md5s {a, b} against given {b} remove
            // only file a; an empty md5 never matches and never deletes.
            for (int j = 0; j < items.size(); ++j) {
               String backgroundImgMd5 = items.get(j).backgroundImgMd5;
               int g = 0;
               for (int k = 0; k < p; ++k) {
                  String backgroundImgMd6 = adInfo.segments.get(k).backgroundImgMd5;
                  if (!TextUtils.isEmpty(backgroundImgMd5) && !TextUtils.isEmpty(backgroundImgMd6)
                          && TextUtils.equals(backgroundImgMd5, backgroundImgMd6)) {
                     ++g;
                  }
               }
               if (g == 0 && !TextUtils.isEmpty(backgroundImgMd5)) {
                  File file = new File(CacheManager.getInstance().getCacheDirPath()
                          + File.separator + items.get(j).backgroundImgMd5);
                  if (file.exists() && file.isFile()) {
                     LoggingFileUtils.delete(file);
                  }
               }
            }
         }
      }
   }

   /**
    * Holds the JSON list of downloaded files; in multi-CP mode one list under a single key serves
    * all eids, unlike the per-eid service data.
    */
   public static void saveFileCacheData(String data) {
      if (TextUtils.isEmpty(data)) {
         return;
      }
      if (!AdManager.isMultiCp()) {
         ILocalStorage storage = ((ILocalStorageService) ServiceLocator.getDefaultImpl(ILocalStorageService.class)).get("yy_sp_ad");
         storage.putString("yy_sp_key_file_cache", data);
      } else {
         ILocalStorage storage = ((ILocalStorageService) ServiceLocator.getDefaultImpl(ILocalStorageService.class)).get("yy_sp_ad_pc");
         storage.putString("yy_sp_key_file_cache_pc", data);
      }
   }

   /**
    * Keeps only entries whose file_path exists on disk, so records of removed files drop out.
    * Empty input gives an empty list, never null, and on malformed JSON the entries read before
    * the exception are still returned.
    */
   public static ArrayList<FileItem> parseCachedFiles(String data) {
      ArrayList<FileItem> fileItems = new ArrayList<FileItem>();
      if (TextUtils.isEmpty(data)) {
         return fileItems;
      }
      try {
         JSONArray array = new JSONArray(data);
         for (int i = 0; i < array.length(); ++i) {
            JSONObject jsonObject = array.optJSONObject(i);
            FileItem fileItem = new FileItem();
            fileItem.id = jsonObject.optString("id");
            fileItem.filePath = jsonObject.optString("file_path");
            File file = new File(fileItem.filePath);
            if (file.exists()) {
               fileItems.add(fileItem);
            }
         }
      } catch (JSONException e) {
         Logger7.logException(e);
      }
      return fileItems;
   }

   public static boolean isAdEnabled() {
      return adEnabled;
   }

   /**
    * Segments must be non-null; a path that exists but is a directory is left in place.
    */
   public static void deleteAdFiles(TaskInfo adInfo) {
      List<SplashAdItem> segments = adInfo.segments;
      int n = segments.size();
      if (!segments.isEmpty()) {
         for (int i = 0; i < n; ++i) {
            if (!TextUtils.isEmpty(segments.get(i).backgroundImgMd5)) {
               File file = new File(CacheManager.getInstance().getCacheDirPath()
                       + File.separator + segments.get(i).backgroundImgMd5);
               if (file.exists() && file.isFile()) {
                  LoggingFileUtils.delete(file);
               }
            }
         }
      }
   }

   /**
    * Clears only the single-mode store; data in "yy_sp_ad_pc" is left untouched.
    */
   public static void clearAdCache() {
      ILocalStorage storage = ((ILocalStorageService) ServiceLocator.getDefaultImpl(ILocalStorageService.class)).get("yy_sp_ad");
      storage.clear();
   }

   /**
    * For example "" and "NULL" give null, while "abc" is returned unchanged.
    */
   public static String nullIfInvalid(String name) {
      if (TextUtils.isEmpty(name)) {
         return null;
      }
      if ("null".equalsIgnoreCase(name)) {
         return null;
      }
      return name;
   }

   /**
    * Reads the file list for the current mode and keeps the entries whose files exist.
    */
   public static List<FileItem> getCachedFiles() {
      return parseCachedFiles(getFileCacheData());
   }

   /**
    * Streams the file in 1 KB chunks into an MD5 digest and returns 32 lowercase hex characters.
    * Returns null on any failure, such as a missing file; the stream is closed in the finally
    * block either way.
    */
   public static final String getFileMd5(File file) {
      FileInputStream fis = null;
      byte[] buffer = null;
      try {
         fis = new FileInputStream(file);
         MessageDigest digest = MessageDigest.getInstance("MD5");
         buffer = new byte[1024];
         int len = -1;
         while ((len = fis.read(buffer)) != -1) {
            digest.update(buffer, 0, len);
         }
         byte[] bytes = digest.digest();
         StringBuilder sb = new StringBuilder();
         for (int i = 0; i < bytes.length; ++i) {
            // Masking turns the signed byte into 0..255, so -1 becomes 255 and "ff". Values below
            // 16 get a leading zero, so 10 becomes "0a".
            int n = bytes[i] & 255;
            if (n < 16) {
               sb.append("0");
            }
            sb.append(Integer.toHexString(n));
         }
         String s = sb.toString();
         return s;
      } catch (Throwable t) {
         Logger7.logException(t);
         return null;
      } finally {
         IOUtil.closeQuietly(fis);
      }
   }

   /**
    * Config counts as present when AdManager.getAppEid() returns a non-empty value.
    */
   public static boolean isConfigPresent() {
      return !TextUtils.isEmpty(AdManager.getAppEid());
   }

   // Checks the display window and binds local file paths; an expired ad may get its files removed
   public static boolean validateAdData(TaskInfo adInfo) {
      if (adInfo == null || adInfo.segments == null) {
         return false;
      }
      if (!isConfigPresent()) {
         return false;
      }
      String startTime = adInfo.sourcePath;
      String endTime = adInfo.outputPath;
      // Start and end are epoch milliseconds stored as text; Long.parseLong throws on an empty or
      // non-numeric value, and that exception reaches the caller.
      Date startDate = new Date(Long.parseLong(startTime));
      Date endDate = new Date(Long.parseLong(endTime));
      Date now = new Date();
      // The window is strict: a current time equal to either bound counts as outside it.
      if (now.before(endDate) && now.after(startDate)) {
         ArrayList<FileItem> items = parseCachedFiles(getFileCacheData());
         if (items == null || items.size() <= 0) {
            return false;
         }
         // Maps file id to path; when an id repeats, the later entry wins.
         HashMap<String, String> map = new HashMap<String, String>();
         for (FileItem item : items) {
            map.put(item.id, item.filePath);
         }
         // Segments lacking a URL or md5 are skipped; a segment whose md5 has no cached file fails
         // the whole ad. Types 1 and 3 bind the path to imageUrl and type 2 to videoPath; other
         // types bind nothing but still pass. Segments are changed in place.
         for (SplashAdItem segment : adInfo.segments) {
            try {
               if (!TextUtils.isEmpty(segment.backgroundImgUrl) && !TextUtils.isEmpty(segment.backgroundImgMd5)) {
                  if (!map.containsKey(segment.backgroundImgMd5)) {
                     return false;
                  }
                  if (adInfo.videoWidth == 1) {
                     segment.imageUrl = map.get(segment.backgroundImgMd5);
                  } else if (adInfo.videoWidth == 2) {
                     segment.videoPath = map.get(segment.backgroundImgMd5);
                  } else if (adInfo.videoWidth == 3) {
                     segment.imageUrl = map.get(segment.backgroundImgMd5);
                  }
               }
            } catch (Exception e) {
               Logger7.logException(e);
            }
         }
         return true;
      } else {
         // In debug mode the window and the current time are logged both as dates and as raw
         // values.
         if (AdManager.isDebug()) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            AdManager.logDebug("开屏广告展示时间已过期【" + format.format(startDate) + "("
                            + startTime + ")," + format.format(endDate) + "(" + endTime
                            + ")】，当前时间:" + format.format(now) + ",不展示",
                    null);
         }
         // Expired-ad cleanup happens only in multi-CP mode; in single mode the files stay.
         if (AdManager.isMultiCp()) {
            ILocalStorage storage = ((ILocalStorageService) ServiceLocator.getDefaultImpl(ILocalStorageService.class)).get("yy_sp_ad_pc");
            String string = storage.getString("yy_sp_key_service_data_pc_name", "");
            if (!TextUtils.isEmpty(string)) {
               String[] split = string.split(",");
               HashSet<String> set = new HashSet<String>();
               ArrayList<TaskInfo> infos = new ArrayList<TaskInfo>();
               Collections.addAll(set, split);
               for (String name : set) {
                  TaskInfo parsed = parseAdData(storage.getString(name, ""));
                  if (parsed != null) {
                     infos.add(parsed);
                  }
               }
               if (infos.size() > 0) {
                  int n = infos.size();
                  int length = adInfo.segments.size();
                  // End times of stored ads sharing an image with this ad
                  HashSet<Long> set2 = new HashSet<Long>();
                  // Compares every image of every stored ad with every image of this ad; each
                  // match adds that stored ad's end time.
                  for (int i = 0; i < n; ++i) {
                     List<SplashAdItem> items1 = infos.get(i).segments;
                     if (items1 != null && items1.size() > 0) {
                        for (int j = 0; j < items1.size(); ++j) {
                           for (int k = 0; k < length; ++k) {
                              if (!TextUtils.isEmpty(items1.get(j).backgroundImgMd5)
                                      && !TextUtils.isEmpty(adInfo.segments.get(k).backgroundImgMd5)
                                      && TextUtils.equals(items1.get(j).backgroundImgMd5,
                                      adInfo.segments.get(k).backgroundImgMd5)) {
                                 set2.add(Long.parseLong(infos.get(i).outputPath));
                              }
                           }
                        }
                     }
                  }
                  // With no sharing ad, all of this ad's files go. Otherwise they go only once the
                  // latest shared end time has passed: end times {1000, 5000} at time 3000 keep
                  // the files, because 5000 is still ahead.
                  if (set2.isEmpty()) {
                     deleteAdFiles(adInfo);
                  } else {
                     Iterator<Long> iterator2 = set2.iterator();
                     long[] p = new long[set2.size()];
                     int l = 0;
                     while (iterator2.hasNext()) {
                        p[l] = iterator2.next();
                        ++l;
                     }
                     Date maxValue = new Date(maxValue(p));
                     Date date = new Date();
                     if (!date.before(maxValue)) {
                        deleteAdFiles(adInfo);
                     }
                  }
               }
            }
         }
         // An ad outside its window is always rejected, whether or not any cleanup ran.
         return false;
      }
   }

   /**
    * Returns "" when nothing was saved, which parseCachedFiles turns into an empty list.
    */
   public static String getFileCacheData() {
      if (!AdManager.isMultiCp()) {
         ILocalStorage storage = ((ILocalStorageService) ServiceLocator.getDefaultImpl(ILocalStorageService.class)).get("yy_sp_ad");
         return storage.getString("yy_sp_key_file_cache", "");
      } else {
         ILocalStorage storage = ((ILocalStorageService) ServiceLocator.getDefaultImpl(ILocalStorageService.class)).get("yy_sp_ad_pc");
         return storage.getString("yy_sp_key_file_cache_pc", "");
      }
   }

   /**
    * Reads back what saveServiceData wrote for the current eid; "" when absent, which parseAdData
    * turns into null.
    */
   public static String getServiceData() {
      if (!AdManager.isMultiCp()) {
         ILocalStorage storage = ((ILocalStorageService) ServiceLocator.getDefaultImpl(ILocalStorageService.class)).get("yy_sp_ad");
         return storage.getString("yy_sp_key_data_400", "");
      } else {
         ILocalStorage storage = ((ILocalStorageService) ServiceLocator.getDefaultImpl(ILocalStorageService.class)).get("yy_sp_ad_pc");
         return storage.getString("yy_sp_key_service_data_pc_" + AdManager.getYyEid3(), "");
      }
   }

   public static void setAdEnabled(boolean enabled) {
      adEnabled = enabled;
   }

   /**
    * The flag is saved as the text "1" or "0", not as a boolean.
    */
   public static void setGuideViewShown(boolean shown) {
      ILocalStorage storage = ((ILocalStorageService) ServiceLocator.getDefaultImpl(ILocalStorageService.class)).get("_native");
      storage.putString("_guideview_show", shown ? "1" : "0");
   }
}
