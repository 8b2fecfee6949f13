/*
 * Public-field record for one package: name, version, entry and manifest details, download flags,
 * zip size, timestamp, loading image URLs and a map of HTML files.
 */
package com.autonavi.jni.fastweb;

import java.util.HashMap;

public class PackageInfo {
   public String packageName;

   public String version;

   public String phaEntry;

   public String phaManifestMd5;

   public String phaManifestUrl;

   public int phaPkgDownload;

   public int zipSize;

   public boolean isDownloadThisTime;

   public long timestamp;

   public String loadingIconUrl;

   public String loadingBgUrl;

   public HashMap<String, String> htmlFiles;
}
