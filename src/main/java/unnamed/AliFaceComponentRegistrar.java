/*
 * Registers FaceVerifyService in ServiceRegistry as both the face service and an app lifecycle
 * callback, with the same name, 3300 and true.
 */
package unnamed;

import com.valdevia.android.face.pt.api.inter.IAliFaceService;

public class AliFaceComponentRegistrar
{
   public static void registerFaceComponent()
   {
      ServiceRegistry.register(IAliFaceService.class, "AliFaceComponent", FaceVerifyService.class, 3300, true);
      ServiceRegistry.register(AppLifecycleCallback.class, "AliFaceComponent", FaceVerifyService.class, 3300, true);
   }
}
