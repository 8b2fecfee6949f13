/*
 * Supplies the "rtk" model configuration to the ModelLoader base. Each successful result is stored
 * as "version#content" under ams_gnss_settings, which GnssSoftLocator.init reads back and passes
 * to native init.
 */
package com.amap.api.services.support;

import com.amap.location.support.app.GlobalStorageSync;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.model.ModelLoader;

public final class RtkModelLoader extends ModelLoader {
   public RtkModelLoader(AmapLooper looper) {
      super(looper, "rtk", "https://rtk-config.example/fetch");
   }

   /**
    * A failed fetch leaves the previously stored settings unchanged.
    */
   public final void parseContext(boolean success, long version, String content) {
      if (success) {
         GlobalStorageSync.putString("ams_gnss_settings", version + "#" + content);
      }

   }

   public final int getAreaLevel() {
      return 2;
   }

   /**
    * An ad code of "110000" gives 110000, and null or empty gives 0.
    */
   public final int getAreaModelId() {
      int modelId = 0;

      try {
         modelId = Integer.parseInt(HeaderConfig.getAdCode());
      } catch (Exception e) {
         // a missing or non-numeric ad code falls back to 0
      }

      return modelId;
   }
}
