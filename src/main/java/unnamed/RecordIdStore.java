/*
 * A singleton that caches a record id in memory and loads it from the recordAudio local storage
 * under the key recordID whenever the cached value is empty.
 */
package unnamed;

import android.text.TextUtils;

import com.autonavi.jni.cynetia.LocalStorageHelper;
import com.valdevia.global.AMapAppGlobal;

public class RecordIdStore {

    public volatile String recordId;

    public static RecordIdStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void setRecordId(String recordId) {
        // Null or empty ids are ignored, so this method cannot clear a stored id.
        if (TextUtils.isEmpty(recordId)) { return; }
        synchronized (this) {
            this.recordId = recordId;
        }
    }

    public String getRecordId() {
        synchronized (this) {
            // If storage returns null, recordId stays empty and the lookup is repeated on every
            // call.
            if (TextUtils.isEmpty(this.recordId)) {
                this.recordId = (new LocalStorageHelper(AMapAppGlobal.getApplication(), "recordAudio")).getItem("recordID", null);
            }
        }
        return this.recordId;
    }

    public static final class InstanceHolder {
        public static final RecordIdStore INSTANCE = new RecordIdStore();
    }

}
