package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The device language, and resources in another language.
 */
public final class DeviceInfoUtil {
    private DeviceInfoUtil() {
    }

    /** The device's language tag, e.g. "zh-CN". */
    public static String getLocaleTag() {
        return Locale.getDefault().toLanguageTag();
    }

    /** The context's resources in the language of the tag (the device language when empty). */
    public static Resources createLocaleResources(Context context, String localeTag) {
        Locale locale = TextUtils.isEmpty(localeTag) ? Locale.getDefault() : Locale.forLanguageTag(localeTag.replace('_', '-'));
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration).getResources();
    }
}
