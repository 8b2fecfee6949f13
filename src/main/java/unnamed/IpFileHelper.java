/*
 * Holds the path of an ip.txt file in the external storage directory.
 */
package unnamed;

import com.autonavi.minimap.ajx3.util.FileUtil;

public class IpFileHelper {
    public static final String ipFilePath = FileUtil.getExternalStorageDirectory() + "/ip.txt";

    public boolean isIpValid(String ip){
        throw null;
    }
}
