/*
 * Registered through the router as a singleton for both BitmapFileLoader and AppLifecycleCallback,
 * at priority 560. It serves file bytes and bitmaps from AJX bundles, always resolving against the
 * bundle's latest patch.
 */
package unnamed;

import android.app.Application;
import android.graphics.Bitmap;

import com.autonavi.jni.ajx3.platform.ackor.AjxFileInfo;
import com.valdevia.router.interfaces.annotation.RouterService;

@RouterService(
   interfaces = {BitmapFileLoader.class, AppLifecycleCallback.class},
   priority = 560,
   singleton = true
)
public class AjxResourceProvider extends BaseService implements BitmapFileLoader {
   public AjxResourceProvider(AppContext environment) {
      super(environment);
   }

   @Override
   public byte[] getFile(String path) {
      String resolvedPath = AjxImageLoader.stripScheme(path);
      // The bundle name is taken from the original path, not the stripped one, so the scheme can
      // still take part in identifying the bundle.
      String bundleName = AjxFileInfo.getBundleName(path);
      int patchIndex = AjxFileInfo.getLatestPatchIndex(bundleName);
      return AjxFileInfo.getFileDataByPath(resolvedPath, patchIndex);
   }

   @Override
   public Bitmap loadBitmap(String path) {
      // mAppContext is inherited from BaseService and is set through the constructor's environment
      // argument.
      Application application = mAppContext.getApplication();
      return AjxImageLoader.loadLatestBitmap(application, path);
   }
}
