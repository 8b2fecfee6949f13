// Stand-in for the face-verification SDK's MediaItem (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package faceverify;

public class MediaItem {
    public java.lang.CharSequence altName;
    public java.lang.Object data;
    public int extras;
    public java.lang.CharSequence filePath;
    public boolean isEvidence;
    public int name;
    public boolean uploadable;
    public MediaItem() {
    }
}
