/*
 * Collects files to upload in a main and an extra list, plus optional key/number pairs, a progress
 * callback and a verbose flag. Callers add entries with addItem, addExtraItem and addPair, and
 * findTextById reads a stored entry's bytes back as text. The lists are CopyOnWriteArrayList, so
 * they can be iterated while other threads add to them. The setters and addPair return this for
 * chaining.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import com.dtf.face.config.OSSConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public  class UploadRequest2 {
    public ProgressCallback callback;
    public List<OssUploadManager.UploadFile> items;
    public List<OssUploadManager.UploadFile> extraItems;
    public boolean verbose = false;
    public List<Pair<String, Integer>> pairs;

    public UploadRequest2(String str, String str2) {
        // The item lists are created only when str is non-empty. addItem and addExtraItem need
        // them, so the request must be built with a non-empty str before those are called.
        if (!TextUtils.isEmpty(str)) {
            this.items = new CopyOnWriteArrayList();
            this.extraItems = new CopyOnWriteArrayList();
        }
    }

    public List<Pair<String, Integer>> getPairs() {
        return this.pairs;
    }

    public List<OssUploadManager.UploadFile> getItems() {
        return this.items;
    }

    public List<OssUploadManager.UploadFile> getExtraItems() {
        return this.extraItems;
    }

    public void addItem(int i, String str, String str2, byte[] bArr, OSSConfig oSSConfig, boolean z) {
        this.items.add(new OssUploadManager.UploadFile(i, str, str2, bArr, oSSConfig, z));
    }

    public void addExtraItem(int i, String str, String str2, byte[] bArr, OSSConfig oSSConfig, boolean z) {
        this.extraItems.add(new OssUploadManager.UploadFile(i, str, str2, bArr, oSSConfig, z));
    }

    public ProgressCallback getCallback() {
        return this.callback;
    }

    public UploadRequest2 setCallback(ProgressCallback callback) {
        this.callback = callback;
        return this;
    }
    public boolean isVerbose() {
        return this.verbose;
    }
    public UploadRequest2 setVerbose(boolean isVerbose) {
        this.verbose = isVerbose;
        return this;
    }
    /**
     * Searches items before extraItems and returns the first entry whose sequence equals id,
     * decoded as UTF-8. With no match, or with both lists null, the result is "".
     */
    public String findTextById(int id) {
        if (this.items != null) {
            for (OssUploadManager.UploadFile uploadFile : this.items) {
                if (uploadFile.sequence == id) {
                    return new String(uploadFile.content, java.nio.charset.StandardCharsets.UTF_8);
                }
            }
        }
        if (this.extraItems != null) {
            for (OssUploadManager.UploadFile uploadFile2 : this.extraItems) {
                if (uploadFile2.sequence == id) {
                    return new String(uploadFile2.content, java.nio.charset.StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    /**
     * pairs is created lazily. The second null check inside the lock stops two threads that both
     * saw null from each installing a list, which would lose one thread's pair.
     */
    public UploadRequest2 addPair(String key, int value) {
        if (this.pairs == null) {
            synchronized (this) {
                if (this.pairs == null) {
                    this.pairs = new CopyOnWriteArrayList();
                }
            }
        }
        this.pairs.add(new Pair<>(key, Integer.valueOf(value)));
        return this;
    }
}
