/*
 * Copies EXIF metadata from one image file to another, merges a key/value map into the
 * destination's UserComment tag as JSON, and stamps GPS coordinates from the latest location fix.
 * Both write paths run only on API level 24 and up, and only when isExifDisabled, which reads a
 * cloud config flag once and caches it under configLock, returns false. The list of tags to copy
 * is built once by reflection over ExifInterface's public TAG constants, minus three excluded
 * ones, and cached under tagLock. Errors inside copyExif and writeGpsInfo are caught and dropped,
 * so callers get no signal when nothing was written.
 */
package com.amap.api.services.support;

import android.media.ExifInterface;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.amap.AppInterfaces;
import com.amap.cloudconfig.api.ICloudConfigService;
import com.amap.location.type.location.Location;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExifUtil {
    /**
     * Cached config flag, where null means not read yet; a missing config service leaves it null
     * so the next call retries.
     */
    public static Boolean exifDisabled = null;
    public static final Object configLock = new Object();
    /**
     * Tag value strings to copy, null until loadExifTags first completes.
     */
    public static HashSet exifTagNames = null;
    /**
     * Holds ExifInterface field names, not tag values, because loadExifTags compares them against
     * Field.getName.
     */
    public static final HashSet excludedTags = new HashSet();
    public static final Object tagLock = new Object();

    /**
     * str is the source file and str2 the destination that gets rewritten; hashMap, if non-empty,
     * is merged into the destination's UserComment.
     */
    public static void copyExif(String str, String str2, @Nullable HashMap hashMap) {
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2)) {
            boolean z = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                z = true;
            }
            if (z && !isExifDisabled()) {
                ExifInterface exifInterface = null;
                ExifInterface exifInterface2 = null;
                if (!(str == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N)) {
                    try {
                        exifInterface2 = new ExifInterface(str);
                    } catch (Throwable th) {
                        th.toString();
                    }
                }
                if (!(str2 == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N)) {
                    try {
                        exifInterface = new ExifInterface(str2);
                    } catch (Throwable th2) {
                        th2.toString();
                    }
                }
                // Both files must open; if either fails, the destination is left untouched.
                if (exifInterface2 != null && exifInterface != null) {
                    try {
                        loadExifTags();
                        // With no tags found, saveAttributes is skipped, so the map is not written
                        // either.
                        if (!(exifTagNames == null || exifTagNames.isEmpty())) {
                            Iterator it = exifTagNames.iterator();
                            while (it.hasNext()) {
                                String str3 = (String) it.next();
                                String attribute = exifInterface2.getAttribute(str3);
                                // Tags the source lacks are skipped, so the destination keeps its
                                // own values for them.
                                if (attribute != null) {
                                    exifInterface.setAttribute(str3, attribute);
                                }
                            }
                            // Runs after the copy loop, so it merges into whatever UserComment the
                            // destination holds now, including one just copied from the source.
                            writeUserComment(exifInterface, hashMap);
                            exifInterface.saveAttributes();
                        }
                    } catch (Throwable th3) {
                        th3.toString();
                    }
                }
            }
        }
    }

    /**
     * Double-checked cache: the unlocked read serves later calls, and the recheck under configLock
     * stops two threads from both querying the service. A flag of 1 means disabled; an empty
     * config or bad JSON caches false.
     */
    public static boolean isExifDisabled() {
        Boolean bool = exifDisabled;
        if (bool != null) {
            return bool.booleanValue();
        }
        synchronized (configLock) {
            if (exifDisabled != null) {
                return exifDisabled.booleanValue();
            }
            ICloudConfigService service = AppInterfaces.getCloudConfigService();
            boolean z = false;
            if (service == null) {
                return false;
            }
            String moduleConfig = service.getModuleConfig("base_construction");
            if (TextUtils.isEmpty(moduleConfig)) {
                exifDisabled = false;
                return false;
            }
            try {
                // E.g. {"util_image_exif_disabled":1} gives true; 2, 0 or a missing key gives
                // false.
                if (new JSONObject(moduleConfig).optInt("util_image_exif_disabled", 0) == 1) {
                    z = true;
                }
                exifDisabled = Boolean.valueOf(z);
                return exifDisabled.booleanValue();
            } catch (JSONException e) {
                e.toString();
                exifDisabled = false;
                return exifDisabled.booleanValue();
            }
        }
    }

    /**
     * Only edits the in-memory attributes; the caller must call saveAttributes. Map keys overwrite
     * equal keys in the existing JSON, and a UserComment that is not valid JSON makes the method
     * change nothing.
     */
    public static void writeUserComment(ExifInterface exifInterface, @Nullable HashMap hashMap) {
        if (hashMap != null && !hashMap.isEmpty()) {
            try {
                String attribute = exifInterface.getAttribute("UserComment");
                JSONObject jSONObject = !TextUtils.isEmpty(attribute) ? new JSONObject(attribute) : new JSONObject();
                for (String key : (Set<String>) hashMap.keySet()) {
                    jSONObject.put(key, hashMap.get(key));
                }
                exifInterface.setAttribute("UserComment", jSONObject.toString());
                return;
            } catch (JSONException e) {
                e.toString();
            }
        }
    }

    /**
     * Reads originLng and originLat from the latest original location and writes them into the
     * file at path str; a value of exactly 0 in either is treated as missing and nothing is
     * written.
     */
    public static void writeGpsInfo(String str) {
        if (!TextUtils.isEmpty(str) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !isExifDisabled()) {
            try {
                Location latestOriginalLocation = AppInterfaces.getLocationService().getLatestOriginalLocation();
                if (latestOriginalLocation != null && latestOriginalLocation.has("originLng") && latestOriginalLocation.has("originLat")) {
                    double optAttrDouble = latestOriginalLocation.getOptAttrDouble("originLng", 0.0d);
                    double optAttrDouble2 = latestOriginalLocation.getOptAttrDouble("originLat", 0.0d);
                    if (optAttrDouble2 != 0.0d && optAttrDouble != 0.0d) {
                        ExifInterface exifInterface = new ExifInterface(str);
                        // Magnitudes go into the coordinate tags and the sign into the Ref tags,
                        // e.g. latitude -33.5 gives about "33/1,30/1,0/10000" with ref "S".
                        exifInterface.setAttribute("GPSLatitude", toGpsCoordinate(Math.abs(optAttrDouble2)));
                        exifInterface.setAttribute("GPSLongitude", toGpsCoordinate(Math.abs(optAttrDouble)));
                        exifInterface.setAttribute("GPSLongitudeRef", optAttrDouble > 0.0d ? "E" : "W");
                        exifInterface.setAttribute("GPSLatitudeRef", optAttrDouble2 > 0.0d ? "N" : "S");
                        exifInterface.saveAttributes();
                    }
                }
            } catch (Throwable th) {
                th.toString();
            }
        }
    }

    /**
     * Expects a non-negative value and returns degrees, minutes and seconds as rationals, with
     * seconds in ten-thousandths. For 116.3975: degrees 116, fraction 0.3975, minutes
     * floor(23.85)=23, seconds 1431-1380=51, giving about "116/1,23/1,510000/10000"; float
     * rounding can shift the last digits.
     */
    public static String toGpsCoordinate(double d) {
        float floor = (float) Math.floor(d);
        double fraction = d - ((double) floor);
        float floor2 = (float) Math.floor(fraction * 60.0d);
        return ((int) floor) + "/1," + ((int) floor2) + "/1," + ((int) (10000.0f * ((float) ((3600.0d * fraction) - ((double) (floor2 * 60.0f)))))) + "/10000";
    }

    /**
     * Double-checked lazy init; reflection errors propagate to the caller, which in copyExif are
     * caught.
     */
    public static void loadExifTags() throws Exception {
        if (exifTagNames == null) {
            synchronized (tagLock) {
                if (exifTagNames == null) {
                    HashSet hashSet = new HashSet();
                    for (Field field : ExifInterface.class.getFields()) {
                        String name = field.getName();
                        if (!TextUtils.isEmpty(name) && name.startsWith("TAG") && !excludedTags.contains(name)) {
                            Object obj = field.get(ExifInterface.class);
                            if (obj != null) {
                                hashSet.add(obj.toString());
                            }
                        }
                    }
                    hashSet.isEmpty();
                    // Published only after the set is fully built, so unlocked readers never see a
                    // partial set.
                    exifTagNames = new HashSet(hashSet);
                }
            }
        }
    }

    static {
        // Excluded so the destination keeps its own pixel dimensions and orientation.
        excludedTags.add("TAG_IMAGE_LENGTH");
        excludedTags.add("TAG_IMAGE_WIDTH");
        excludedTags.add("TAG_ORIENTATION");
    }
}
