// Stand-in for the face-verification SDK's VerifyMetaHelper (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package faceverify;

public class VerifyMetaHelper {
    public VerifyMetaHelper() {
    }
    public static android.graphics.Bitmap adjustBitmap(android.graphics.Bitmap a0, int a1, boolean a2) {
        return null;
    }
    public static String getActionName(int a0) {
        return null;
    }
    public static void fillMetaExtras(com.dtf.face.network.model.Meta a0, java.lang.Object a1) {
    }
    public static void fillMeta(com.dtf.face.network.model.Meta a0, java.lang.Object a1) {
    }
    public static void fillCollectInfo(java.lang.Object a0, java.lang.Object a1) {
    }
    public static void fillMeta(int a0, java.lang.Object a1) {
    }
    public static void fillMetaExtras(int a0, java.lang.Object a1) {
    }
}
