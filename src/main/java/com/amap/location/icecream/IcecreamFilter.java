/*
 * Turns a cloud plugin configuration into two work lists: plugins already on disk with a matching
 * MD5, which are to be started, and plugins to download. parseJsonArray keeps only entries under
 * keys starting with "list_" whose version is at least the product version and whose name-plus-MD5
 * pair is not in the stored black list. filter then rebuilds the shared sCloudPlugin map under its
 * own lock, which getMd5 reads, and compares the parsed entries with the plugin root directory.
 * The black list is cleared on every parse and refilled only with pairs that appear again.
 */
package com.amap.location.icecream;

import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.icecream.IceCreamFileUtils;
import com.amap.location.sdkh.tasklet.IcecreamInfo;
import com.amap.location.support.icecream.SPUtil;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.sdkh.base.tools.io.FileUtils;
import com.amap.location.sdkh.base.tools.common.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class IcecreamFilter {
  private static final String TAG = "IcecreamFilter";
  private static final String VALAID_VERSION_NAME = "(\\d+)\\.(\\d+)\\.(\\d+)";
  /**
   * Keyed by the part of each plugin name before its first underscore, so "foo_2" and "foo_3"
   * share one slot and the last one iterated wins; getMd5 looks plugins up by that prefix.
   */
  private static final HashMap<String, IcecreamInfo> sCloudPlugin = new HashMap();

  public static void filter(JSONObject jsonObject, List<IcecreamInfo> preStartList,
      List<IcecreamInfo> preDownloadList) {
    // infos is keyed by full name. sCloudPlugin is filled before initStartAndDownloadList removes
    // verified entries from infos, so it still holds every accepted plugin, including those
    // already on disk.
    HashMap<String, IcecreamInfo>  infos = parseJsonArray(jsonObject);
    synchronized (sCloudPlugin) {
      sCloudPlugin.clear();
      for (IcecreamInfo cs : infos.values()) {
        if (cs != null) {
          sCloudPlugin.put(cs.name.split("_")[0], cs);
        }
      }
    }
    initStartAndDownloadList(infos, preStartList, preDownloadList);
  }

  public static String getMd5(String name) {
    synchronized (sCloudPlugin) {
      if (name != null && sCloudPlugin.get(name) != null) {
        return sCloudPlugin.get(name).md5;
      }
      return null;
    }
  }

  /**
   * Only called after the text matched the three-number pattern, so all three slots are filled;
   * with fewer parts they would stay 0. A part too large for an int throws NumberFormatException,
   * which versionSafe catches and treats as not safe.
   */
  private static int[] getVersionCodeByName(String name) {
    int code[] = new int[3];
    String[] splitCode = name.split("\\.");
    if (splitCode.length >= 3) {
      code[0] = Integer.parseInt(splitCode[0]);
      code[1] = Integer.parseInt(splitCode[1]);
      code[2] = Integer.parseInt(splitCode[2]);
    }
    return code;
  }

  private static void initStartAndDownloadList(HashMap<String, IcecreamInfo> infos,
      List<IcecreamInfo> preStartList, List<IcecreamInfo> preDownloadList) {
    try {
      File file = new File(IceCreamFileUtils.getPluginsRootPath());
      // The directory is created when missing; if a non-directory file has that path, mkdirs fails
      // and both lists stay empty.
      if ((file.exists() && file.isDirectory()) || file.mkdirs()) {
        for (File fp : file.listFiles()) {
          String fileName = fp.getName();
          // Only files whose name equals a full plugin name are considered; other files in the
          // directory are left alone.
          if (infos.containsKey(fileName)) {
            IcecreamInfo item = infos.get(fileName);
            // A verified file is removed from infos so it is not downloaded again, but it is
            // started only when its type is empty, so a verified typed plugin lands in neither
            // list. A mismatched file is deleted and its entry stays, so it is downloaded afresh.
            if (IceCreamFileUtils.checkFileMD5(fp, item.md5)) {
              if (TextUtils.isEmpty(item.type)) {
                preStartList.add(item);
              }
              infos.remove(fileName);
            } else {
              FileUtils.deleteFileOrDir(fp);
            }
          }
        }
        // Whatever is left in infos, meaning missing or deleted files, becomes the download list.
        for (Map.Entry<String, IcecreamInfo> itemPair : infos.entrySet()) {
          if (itemPair != null) {
            IcecreamInfo netCs = itemPair.getValue();
            if (netCs != null) {
              preDownloadList.add(netCs);
            }
          }
        }
      }
    } catch (Throwable exp) {
      // Any failure is only logged; the lists keep the entries added before it.
      ALLog.d(exp);
    }
  }

  public static HashMap<String, IcecreamInfo> parseJsonArray(JSONObject jsonObject) {

    // The list is read and then cleared, so addToBlackList writes back only the black-listed pairs
    // that appear in this configuration.
    String blackList = SPUtil.getBlackList();
    SPUtil.clearBlackList();
    HashMap<String, IcecreamInfo> mCheckedPlugins = new HashMap<String, IcecreamInfo>();
    if (jsonObject != null) {
      try {
        Iterator it = jsonObject.keys();
        while (it.hasNext()) {
          String key = (String) it.next();
          if (!TextUtils.isEmpty(key) && key.startsWith("list_")) {
            JSONObject object = jsonObject.optJSONObject(key);
            if (object == null) {
              continue;
            }
            String name = object.optString("n", "");
            String md5 = object.optString("md");
            String url = object.optString("url");
            String mainClass = object.optString("mc");
            boolean isSo = object.optBoolean("so", false);
            String version = object.optString("v");
            String type = object.optString("t");
            // Entries whose version is older than the product or cannot be parsed are dropped
            // silently, before any black-list check.
            if (versionSafe(version)) {
              String pluginName = name.split("_")[0];
              String asset = pluginName + "_" + md5;
              // A plain substring test on the stored text: for plugin "abc" with md5 "123", the
              // asset "abc_123" is blocked, reported and kept on the list.
              if (blackList.contains(asset)) {
                //notify black list
                UpTunnel.reportBlockData(100071, asset.getBytes());
                SPUtil.addToBlackList(pluginName, md5);
                continue;
              }
              // Keyed by the full "n" value, so a later entry with the same name overwrites an
              // earlier one.
              mCheckedPlugins.put(name, IcecreamInfo.buildIcecream(object));
            }
          }
        }
      } catch (Throwable exp) {
        // A failure part way through is logged, and the plugins accepted so far are returned.
        ALLog.d(exp);
      }
    }
    return mCheckedPlugins;
  }

  private static boolean versionSafe(String version) {
    boolean invalid;
    String prodVersion = HeaderConfig.getProductVersion();
    try {
      if (!TextUtils.isEmpty(version) && version.matches(VALAID_VERSION_NAME)
          && !TextUtils.isEmpty(prodVersion) && prodVersion.matches(VALAID_VERSION_NAME)) {
        int[] plugCode = getVersionCodeByName(version);
        int[] productCode = getVersionCodeByName(prodVersion);
        invalid = true;
        boolean larger = false;
        // Compares major, minor and patch in order and stops at the first difference: plugin 2.1.0
        // against product 2.0.9 differs at the second part and gives true; 1.9.9 against 2.0.0
        // gives false.
        for (int i = 0; i < plugCode.length; i++) {
          if (plugCode[i] != productCode[i]) {
            larger = plugCode[i] > productCode[i];
            invalid = false;
            break;
          }
        }
        // invalid stays true only when all three parts are equal, so a plugin for exactly the
        // product version is accepted.
        if (invalid) {
          larger = true;
        }
        return larger;
      }
    } catch (Exception e) {
      ALLog.d(e);
    }
    // Reached when either version is empty or not in three-number form, or when parsing threw.
    return false;
  }
}
