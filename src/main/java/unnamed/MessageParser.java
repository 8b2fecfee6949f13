/*
 * Turns a launching Intent into push messages. The "type" extra is DES-decoded and parsed as an
 * int, then passed, with the intent, to every parser registered in PushModeManager; each non-null
 * result is collected.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.heytap.msp.push.mode.BaseMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息解析
 */
public abstract class MessageParser implements PushModeParser {

    public static List<BaseMode> getMessageByIntent(Context context, Intent startIntent) {
        if (startIntent == null) {
            // A null intent yields null rather than an empty list.
            return null;
        }
        // 4096 is used when the extra is missing or decoding or parsing throws.
        int type = 4096;
        try {
            type = Integer.parseInt(DES.decode(startIntent.getStringExtra("type")));
        } catch (Exception e) {
            LogUtils.error("MessageParser--getMessageByIntent--Exception:" + e.getMessage());
        }
        LogUtils.info("MessageParser--getMessageByIntent--type:" + type);

        List<BaseMode> objects = new ArrayList<>();
        List<PushModeParser> pushModeParser = PushModeManager.getInstance().getModes();
        // Null parsers and null results are skipped, so the list can come back empty.
        for (PushModeParser e : pushModeParser
        ) {
            if (e != null) {
                BaseMode targetObject = e.parsePushMode(context, type, startIntent);
                if (targetObject != null) {
                    objects.add(targetObject);
                }
            }
        }
        return objects;
    }
}
