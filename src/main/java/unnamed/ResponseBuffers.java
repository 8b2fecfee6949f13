/*
 * Keeps one shared set of byte arrays, a label, a chunk list and a property map behind a lazily
 * created singleton; reset drops the data so the same instance can be reused.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public class ResponseBuffers {
    public static ResponseBuffers instance;
    public String label;
    public byte[] primaryBytes;
    public byte[] secondaryBytes;
    public byte[] tertiaryBytes;
    public byte[] extraBytes;
    public List<byte[]> byteChunks;
    public Map<String, Object> properties;

    public static ResponseBuffers getInstance() {
        if (instance == null) {
            synchronized (ResponseBuffers.class) {
                if (instance == null) {
                    instance = new ResponseBuffers();
                }
            }
        }
        return instance;
    }

    /**
     * The chunk list is emptied before it is dropped, so any other holder of that list sees it
     * empty too; the property map is emptied but kept.
     */
    public void reset() {
        label = null;
        tertiaryBytes = null;
        secondaryBytes = null;
        extraBytes = null;
        if (byteChunks != null) {
            byteChunks.clear();
        }
        byteChunks = null;
        primaryBytes = null;
        if (properties != null) {
            properties.clear();
        }
    }
}
