/*
 * Holds process-wide static hooks through which this code reaches host-supplied behaviour: bar
 * styles, page events, screen-on state, event tracking, alarms and class lookup. Each field is a
 * plain public static with no synchronization. Each stays null until it is assigned, either
 * directly or through one of the two setters.
 */
package unnamed;

import org.json.JSONObject;

public class HostCallbacks {

    /**
     * Null until setStatusBarModeProvider runs, so readers must handle a missing provider.
     */
    public static StatusBarModeProvider statusBarModeProvider;

    public interface StatusBarModeProvider {
        void onBarModeChanged(BarStyle previous, BarStyle current);

        BarStyle getDefaultStatusBarMode();
        BarStyle getDefaultNavigatorBarMode();
    }

    public interface PageEventListener {
        void onPageEvent(PageCallbacks mgrEvent);
    }


    public interface ScreenOnProvider {
        boolean isKeepScreenOn();
    }

    public static ScreenOnProvider screenOnProvider;


    public static PageEventListener pageListener;

    public interface AlarmListener {
        void onlineAlarm(String module, JSONObject detail);
    }


    public interface EventTracker {
        void trackEvent(String group, String event, String data);
    }

    public static EventTracker eventTracker;

    public interface ClassResolver {
        Class resolveClass(String clsName);
    }


    public static ClassResolver classResolver;

    public static AlarmListener alarmListener;

    public static void setClassResolver(ClassResolver resolver) {
        classResolver = resolver;
    }

    public static void setStatusBarModeProvider(StatusBarModeProvider provider) {
        statusBarModeProvider = provider;
    }

}
