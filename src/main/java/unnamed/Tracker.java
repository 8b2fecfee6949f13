package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The static block only creates throwaway objects; nothing is kept.
 */
public class Tracker {
    static {
        new Date();
        new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }

    @SuppressWarnings("unused")
    public static void logEvent(String eventId, String eventDyn) {

    }
}
