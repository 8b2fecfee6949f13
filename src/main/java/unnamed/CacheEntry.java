/*
 * Holds one key and value with a timestamp kept in an AtomicLong, plus optional black and white
 * lists of strings. Both membership checks scan their array with exact equals and return false
 * when the list is null or the query is null or empty.
 */
package unnamed;

import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicLong;

public class CacheEntry {
    public String[] blackList;
    public String key;
    /**
     * Starts at 0 until setTimestamp is called, and each read or write is a single atomic
     * operation.
     */
    public AtomicLong timestamp = new AtomicLong(0);
    public String value;
    public String[] whiteList;

    public CacheEntry(String str, String str2) {
        this.key = str;
        this.value = str2;
    }

    public boolean isInBlackList(String str) {
        if (this.blackList != null && !TextUtils.isEmpty(str)) {
            for (String equals : this.blackList) {
                if (str.equals(equals)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setWhiteList(String[] strArr) {
        this.whiteList = strArr;
    }

    public void setTimestamp(long j) {
        this.timestamp.set(j);
    }

    public long getTimestamp() {
        return this.timestamp.get();
    }

    public boolean isInWhiteList(String str) {
        if (this.whiteList != null && !TextUtils.isEmpty(str)) {
            for (String equals : this.whiteList) {
                if (str.equals(equals)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setBlackList(String[] strArr) {
        this.blackList = strArr;
    }
}
