// Stand-in for the face-verification SDK's MediaItem, one file the face capture collected (an evidence image, a video, its
// metadata): only the members the project reads.
package faceverify;

import java.util.Map;

public class MediaItem {
    public String name;
    public String altName;
    public byte[] data;
    public Map<String, String> extras;
    public String filePath;
    public boolean isEvidence;
    public boolean uploadable;
}
