/*
 * Loads one language's translations from the app's assets into the shared static strings map.
 * loadStrings reads i18n/<code>/text/Localizable.strings, splits the text at each quote-semicolon,
 * takes the key and value from each piece by quote positions, and stores the non-empty pairs. It
 * returns false only for an empty file or an exception.
 */
package unnamed;

import android.text.TextUtils;

import com.cynetia.navisdk.utils.AdapterEnv;
import com.cynetia.navisdk.utils.FileUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public final class LocalizedStrings {
    public static final ConcurrentHashMap<String, String> strings = new ConcurrentHashMap<>();
    public static volatile boolean loaded = false;

    // 预编译正则表达式用于移除HTML标签
    static {
        Pattern.compile("<[^>]+>");
    }

    public static final ConcurrentHashMap<String, String> cache = new ConcurrentHashMap<>();

    public static boolean loadStrings(String languageCode) {
        // 构建语言文件路径
        String langPath = "i18n/" + languageCode + "/text/Localizable.strings";

        try {
            String StringsContent = FileUtils.readAssetsFile(AdapterEnv.getApplication(), langPath);
            long loadAssets = System.currentTimeMillis();

            if (TextUtils.isEmpty(StringsContent)) {
                return false;
            }
            long loadAssetsEnd = System.currentTimeMillis();

            // 解析内容
            String[] lines = StringsContent.split("\";");
            // Each piece keeps any leading newline before its opening quote. For the entry
            // "hello"="Hi"; the piece is "hello"="Hi, which gives keyStartIndex 0, keyEndIndex 6,
            // key hello and value Hi.
            for (String line : lines) {
                // 跳过空行
                if (line.isEmpty()) {
                    continue;
                }
                int keyStartIndex = line.indexOf("\"");

                int keyEndIndex = line.indexOf("\"=\"");

                if(keyStartIndex<0||keyEndIndex<0){
                    continue;
                }

                String key = line.substring(keyStartIndex+1, keyEndIndex);
                String value = line.substring(keyEndIndex+3);

                // 确保键和值都不为空
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    // The map is never cleared here, so a later load overwrites shared keys but
                    // keeps keys that only an earlier language had.
                    strings.put(key, value);
                }

            }
            long endTime = System.currentTimeMillis();

            // Returns true even if no piece yielded a pair.
            return true;

        } catch (Exception e) {
            // Pairs stored before the failure stay in the map.
            String errorMsg = e.getMessage();
            return false;
        }
    }

}
