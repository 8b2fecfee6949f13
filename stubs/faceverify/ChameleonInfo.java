// Stand-in for the face-verification SDK's ChameleonInfo (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package faceverify;

public class ChameleonInfo {
    public java.lang.Object data;
    public int extraInfo;
    public faceverify.ChameleonInfo.FileNames fileNames;
    public java.util.List<byte[]> images;
    public ChameleonInfo() {
    }
    public void release() {
    }
    public static class FileNames {
        public FileNames() {
        }
        public java.lang.Object get(int a0) {
            return null;
        }
    }
}
