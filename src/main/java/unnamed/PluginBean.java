/*
 * Plugin record with enable flags, name, version, checksum, file path, architecture tag and host
 * version, stored as one text file under the app's files directory. save writes the output of
 * serialize. load reads the file and hands its text to parse, which reverses the character
 * substitution and splits on "###". isUpToDate compares a stored record against another one, and
 * matchesAppVersion checks the running app's version name. Reads and writes swallow their
 * exceptions, so callers get a default or null record instead of an error.
 */
package unnamed;

import android.text.TextUtils;

import com.amap.api.services.a.TextFileHelper;
import com.amap.api.services.support.PluginRecordCipherTables;
import com.amap.api.services.support.LocationPluginDebug;
import com.amap.api.services.a.StringAppendHelper;
import com.valdevia.global.AMapAppGlobal;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * Plugin record persisted as one line: eight fields joined by "###" and passed through a
 * per-character substitution between PluginRecordCipherTables.a and PluginRecordCipherTables.b.
 */
public class PluginBean implements Serializable {
    private static final long serialVersionUID = 1;

    public boolean outerService;
    public boolean enable;
    public String name = "";
    public String version = "";
    /**
     * On the record passed to isUpToDate this holds two values separated by ";", the first for
     * so_32 and the second for so_64.
     */
    public String md5 = "";
    public String path = "";
    /**
     * Selects which half of the other record's md5 matchesSoBit uses; only "so_32" and "so_64" can
     * ever match.
     */
    public String soBit = "";
    /**
     * Prefix that the app's version name must start with for matchesAppVersion to return true.
     */
    public String amapVer = "";

    /**
     * Never returns null: a missing, unreadable, empty or unparseable file, or any exception,
     * yields a new PluginBean with default fields. str is a file name relative to the app's files
     * directory.
     */
    public static PluginBean load(String str) {
        PluginBean pluginBean = null;
        try {
            File file = new File(AMapAppGlobal.getApplication().getFilesDir().getAbsolutePath(), str);
            if (file.exists()) {
                String content;
                FileInputStream inputStream = null;
                try {
                    inputStream = new FileInputStream(file);
                    content = TextFileHelper.read(inputStream);
                } catch (IOException e) {
                    content = null;
                } finally {
                    // Close failures are ignored because the content has already been read or set
                    // to null.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Throwable th) {
                        }
                    }
                }
                if (!TextUtils.isEmpty(content)) {
                    pluginBean = parse(content);
                }
            }
        } catch (Exception e2) {
        }
        return pluginBean == null ? new PluginBean() : pluginBean;
    }

    /**
     * Returns null instead of throwing when the text is empty, decodes to fewer than seven fields,
     * or parsing fails.
     */
    public static PluginBean parse(String str) {
        PluginBean pluginBean = null;
        try {
            String decoded;
            if (str == null || str.length() == 0) {
                decoded = "";
            } else {
                // Map each character found in PluginRecordCipherTables.b to the character at the same index in PluginRecordCipherTables.a
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < str.length(); i++) {
                    char ch = str.charAt(i);
                    int index = -1;
                    // Only the first 66 entries of PluginRecordCipherTables.b are searched; characters outside them pass
                    // through unchanged.
                    for (int j = 0; j < 66; j++) {
                        if (ch == PluginRecordCipherTables.b[j]) {
                            index = j;
                            break;
                        }
                    }
                    if (index >= 0) {
                        builder.append(PluginRecordCipherTables.a[index]);
                    } else {
                        builder.append(ch);
                    }
                }
                decoded = builder.toString();
            }
            if (!TextUtils.isEmpty(decoded)) {
                // String.split drops trailing empty fields. A record saved with empty soBit and
                // amapVer splits into six parts and gives null, while one with only amapVer empty
                // gives seven and keeps amapVer as "". A field containing "###" shifts every later
                // field.
                String[] split = decoded.split("###");
                if (split.length >= 7) {
                    pluginBean = new PluginBean();
                    pluginBean.outerService = Boolean.parseBoolean(split[0]);
                    pluginBean.enable = Boolean.parseBoolean(split[1]);
                    pluginBean.name = split[2];
                    pluginBean.version = split[3];
                    pluginBean.md5 = split[4];
                    pluginBean.path = split[5];
                    pluginBean.soBit = split[6];
                }
                // Reached with pluginBean already set, since eight parts imply at least seven.
                if (split.length >= 8) {
                    pluginBean.amapVer = split[7];
                }
            }
        } catch (Exception e) {
        }
        return pluginBean;
    }

    /**
     * Restores the same defaults a new instance has.
     */
    public void clear() {
        this.outerService = false;
        this.enable = false;
        this.name = "";
        this.version = "";
        this.md5 = "";
        this.path = "";
        this.soBit = "";
        this.amapVer = "";
    }

    /**
     * Booleans are written as "true" or "false", which Boolean.parseBoolean in parse reads back.
     * Field text is not escaped, so the separator inside a field survives unchanged.
     */
    public final String serialize() {
        String plain = new StringBuilder(50).append(this.outerService).append("###").append(this.enable).append("###").append(this.name).append("###").append(this.version).append("###").append(this.md5).append("###").append(this.path).append("###").append(this.soBit).append("###").append(this.amapVer).toString();
        String encoded;
        if (plain == null || plain.length() == 0) {
            encoded = "";
        } else {
            // Map each character found in PluginRecordCipherTables.a to the character at the same index in PluginRecordCipherTables.b
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < plain.length(); i++) {
                char ch = plain.charAt(i);
                int index = -1;
                // Same 66-entry limit as parse, with PluginRecordCipherTables.a and PluginRecordCipherTables.b swapped, so a round trip
                // restores mapped characters.
                for (int j = 0; j < 66; j++) {
                    if (ch == PluginRecordCipherTables.a[j]) {
                        index = j;
                        break;
                    }
                }
                if (index >= 0) {
                    builder.append(PluginRecordCipherTables.b[index]);
                } else {
                    builder.append(ch);
                }
            }
            encoded = builder.toString();
        }
        return encoded;
    }

    /**
     * True only when all of these hold: the other record's name and version equal this one's, its
     * md5 pair holds this record's md5 for this record's soBit, and this record's path names an
     * existing file. Example: other.md5 "x;y" with this.soBit "so_64" and this.md5 "y" passes the
     * checksum test.
     */
    public boolean isUpToDate(PluginBean pluginBean) {
        if (pluginBean == null) {
            return false;
        }
        if (stringsEqual(pluginBean.name, this.name) && stringsEqual(pluginBean.version, this.version) && matchesSoBit(pluginBean.md5, this.md5) && !TextUtils.isEmpty(this.path) && new File(this.path).exists()) {
            return true;
        }
        return false;
    }

    /**
     * Prefix match: a version name of "10.2.1" matches amapVer "10.2", and so does "10.20". An
     * empty amapVer, a missing version name or any exception gives false.
     */
    public boolean matchesAppVersion() {
        try {
            String str = AMapAppGlobal.getApplication().getPackageManager().getPackageInfo(AMapAppGlobal.getApplication().getPackageName(), 0).versionName;
            if (LocationPluginDebug.enabled) {
                LocationPluginDebug.logCaller();
            }
            if (TextUtils.isEmpty(str) || TextUtils.isEmpty(this.amapVer) || !str.startsWith(this.amapVer)) {
                return false;
            }
            return true;
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Two empty or null strings count as unequal, so a record with no name or version never
     * matches.
     */
    public final boolean stringsEqual(String str, String str2) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            return false;
        }
        return str.equals(str2);
    }

    /**
     * str must split into exactly two parts around ";". For example, "a;b;c" gives three parts and
     * "a;" gives one, because split drops the trailing empty part; both return false. Which part
     * is compared depends on this record's soBit, not on either argument.
     */
    public final boolean matchesSoBit(String str, String str2) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2) || !str.contains(";")) {
            return false;
        }
        String[] split = str.split(";");
        if (split != null && split.length == 2) {
            if ("so_32".equals(this.soBit) && split[0].equals(str2)) {
                return true;
            }
            if ("so_64".equals(this.soBit) && split[1].equals(str2)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes to the same files-directory location that load reads from; any failure is silently
     * dropped.
     */
    public void save(String str) {
        try {
            TextFileHelper.write(serialize(), new File(AMapAppGlobal.getApplication().getFilesDir().getAbsolutePath(), str));
        } catch (Exception e) {
        }
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append("PluginBean{");
        buffer.append("outerService=").append(this.outerService);
        buffer.append(", enable=").append(this.enable);
        buffer.append(", name='").append(this.name).append('\'');
        buffer.append(", version='").append(this.version).append('\'');
        buffer.append(", md5='").append(this.md5).append('\'');
        buffer.append(", path='").append(this.path).append('\'');
        buffer.append(", soBit='").append(this.soBit).append('\'');
        buffer.append(", amapVer='");
        // amapVer and the closing quote and brace are handed to StringAppendHelper.appendPair,
        // whose result is returned.
        return StringAppendHelper.appendPair(buffer, this.amapVer, "'}");
    }
}
