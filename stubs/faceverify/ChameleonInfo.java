// Stand-in for the face-verification SDK's ChameleonInfo, the colour-flash capture's result: the images with their file names and the
// extra info sent along.
package faceverify;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ChameleonInfo {
    public Object data;
    public JSONObject extraInfo;
    public final List<String> fileNames = new ArrayList<>();
    public final List<byte[]> images = new ArrayList<>();

    public void release() {
        data = null;
        extraInfo = null;
        fileNames.clear();
        images.clear();
    }
}
