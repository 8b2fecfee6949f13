package unnamed;

import android.util.Pair;

import com.dtf.face.config.OSSConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The media files one verification uploads before it is sent, with the names under which the
 * request refers to them (name to file index).
 */
public class UploadContent {
    public final String type;
    public final String configKey;
    public final List<OssUploadManager.UploadFile> items = new ArrayList<>();
    public final List<OssUploadManager.UploadFile> extraItems = new ArrayList<>();
    public final List<Pair<String, Integer>> pairs = new ArrayList<>();
    public boolean verbose;
    public boolean ossErrorRetry;
    public OcrRequestParams validateParams;

    public UploadContent(String type, String configKey) {
        this.type = type;
        this.configKey = configKey;
    }

    public void addItem(int sequence, String dir, String fileName, byte[] content, OSSConfig config, boolean required) {
        items.add(new OssUploadManager.UploadFile(sequence, dir, fileName, content, config, required));
    }

    public void addPair(String name, int index) {
        pairs.add(new Pair<>(name, index));
    }

    /** The file name of the item with this sequence, or null if there is none. */
    public String findTextById(int sequence) {
        for (OssUploadManager.UploadFile item : items) {
            if (item.sequence == sequence) {
                return item.fileName;
            }
        }
        return null;
    }

    public List<Pair<String, Integer>> getPairs() {
        return pairs;
    }

    public List<OssUploadManager.UploadFile> getItems() {
        return items;
    }

    public List<OssUploadManager.UploadFile> getExtraItems() {
        return extraItems;
    }

    public boolean isVerbose() {
        return verbose;
    }

    public void setValidateParams(OcrRequestParams validateParams) {
        this.validateParams = validateParams;
    }

    /** Where the upload's outcome is kept for the verification that follows it. */
    public UploadContent getCallback() {
        return this;
    }

    public void setOssErrorRetry(boolean ossErrorRetry) {
        this.ossErrorRetry = ossErrorRetry;
    }
}
