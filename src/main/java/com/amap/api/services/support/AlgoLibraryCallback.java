/*
 * Turns a reported file path into the location of libmindAlgo.so in that file's directory and
 * stores it in the shared SettingsHolder, where other code reads it; failure and cancellation
 * leave the setting as it was.
 */
package com.amap.api.services.support;

import android.text.TextUtils;

import java.io.File;

import unnamed.PathCallback;

public final class AlgoLibraryCallback implements PathCallback {
  public final SettingsHolder settings;

  public AlgoLibraryCallback(SettingsHolder holder) {
    this.settings = holder;
  }

  @Override
  public final void onFileReady(String str) {
    // Each call overwrites settings.text, so the last reported path wins.
    this.settings.text = StringAppender2.appendTwo(StringJoiner.dirOf(str),
        File.separator, "libmindAlgo.so");
    if (!TextUtils.isEmpty(this.settings.text)) {
      new File(this.settings.text).exists();
    }
  }

  public final void failure(int errorCode, String errorMsg) {}

  /**
   * Of several files, the first gives the library's directory.
   */
  @Override
  public final void onFilesReady(java.util.ArrayList<String> paths) {
    if (paths != null && !paths.isEmpty()) {
      onFileReady(paths.get(0));
    }
  }

  /**
   * A cancelled load is ignored like a failure.
   */
  @Override
  public final void cancel() {}
}
