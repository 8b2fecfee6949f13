// Stand-in for the face-verification SDK's a (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package facadeverify;

public class a {
    public a() {
    }
    public boolean uploadOssFile(java.util.Map<String, Object> a0, com.dtf.face.network.APICallback<java.util.Map<String, Object>> a1) {
        return false;
    }
    public boolean uploadDeviceInfos(java.util.Map<String, Object> a0, com.dtf.face.network.APICallback<java.util.Map<String, Object>> a1) {
        return false;
    }
    public void setEnv(android.content.Context a0, java.util.Map<String, Object> a1) {
    }
    public boolean verifyDevice(java.util.Map<String, Object> a0, com.dtf.face.network.APICallback<java.util.Map<String, Object>> a1) {
        return false;
    }
}
