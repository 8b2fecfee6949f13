/*
 * Chooses which guide animations may appear, downloads them and shows each after an idle delay,
 * saving each guide's show times to shared preferences. The constructor fills the static registry
 * for the scene, loads saved times into its records, then builds pendingGuides from the cloud
 * config for every record still showable. showGuide downloads those animations and schedules each
 * one. The scheduled SessionEntry asks the listener canShow, records the show and posts a
 * follow-up task. release flushes pending entries through onShow and empties the static maps that
 * all instances share.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.amap.AppInterfaces;
import com.amap.bundle.mapstorage.MapSharePreference;
import com.autonavi.common.utils.DebugConstant;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FeedSession {
    /**
     * Created by showGuide and nulled by release; GuideHideTask treats null as a released session.
     */
    public LottieDownloadCache guideController;
    public final HashSet<String> shownGuides = new HashSet<>();

    /**
     * Guide key to ShowRecord. It is static, so every session shares it: the constructor fills it,
     * release empties it, and recordShow, loadGuideConfig and GuideHistory read it.
     */
    public static final LinkedHashMap recordRegistry = new LinkedHashMap();
    /**
     * Guide key to LottieInfo for guides showable now; built by loadGuideConfig, read by showGuide
     * and emptied by release.
     */
    public static final LinkedHashMap pendingGuides = new LinkedHashMap();
    /**
     * Guide key to the SessionEntry still waiting on the scheduler. It is null until the first
     * schedule and again after release, and a repeated key replaces the map value.
     */
    public LinkedHashMap scheduledTasks;
    public GuideHideTask hideTask;
    /**
     * Holds no data. Building it copies saved show times into the registry's records, and it is
     * carried in each SessionEntry.
     */
    public final GuideHistory history;


    /**
     * Scene 1 registers Gesture02, Click unless style is 2, and Move. Other scenes register
     * PanGesture, Feed, PinchExit and Click, and M adds WeatherRoll to either. A key already
     * registered by an earlier session gets a fresh empty record.
     */
    public FeedSession(int scene, int style, boolean M) {
        if (scene == 1) {
            recordRegistry.put("Gesture02", new GuideHistory.Gesture02Record());
            if (M) {
                recordRegistry.put("WeatherRoll", new GuideHistory.WeatherRollRecord());
            }
            if (style != 2) {
                recordRegistry.put("Click", new GuideHistory.ClickRecord());
            }
            recordRegistry.put("Move", new GuideHistory.MoveRecord());
        } else {
            recordRegistry.put("PanGesture", new GuideHistory.PanGestureRecord());
            if (M) {
                recordRegistry.put("WeatherRoll", new GuideHistory.WeatherRollRecord());
            }
            recordRegistry.put("Feed", new GuideHistory.FeedRecord());
            recordRegistry.put("PinchExit", new GuideHistory.PinchExitRecord());
            recordRegistry.put("Click", new GuideHistory.ClickRecord());
        }
        // Must follow registration, since saved times are copied only into registered records, and
        // loadGuideConfig then filters on them.
        this.history = GuideHistory.fromJson(readSavedRecords());
        loadGuideConfig();
    }

    /**
     * Appends the current time to the key's record. Only if the time was added does it rewrite the
     * whole registry to preferences, as a JSON object of key to time array, e.g.
     * {"Click":[t1],"Move":[]}. An unregistered key does nothing.
     */
    public static void recordShow(@NonNull String key, @NonNull GuideHistory history) {
        LinkedHashMap registry = recordRegistry;
        GuideHistory.ShowRecord record = (GuideHistory.ShowRecord) registry.get(key);
        if (record != null) {
            long curTime = System.currentTimeMillis();
            record.showTimes.size();
            Objects.toString(record.showTimes);
            // At most two show times are kept, each distinct
            boolean result = record.showTimes.size() < 2
                    && !record.showTimes.contains(curTime)
                    && record.showTimes.add(curTime);

            // A record that already holds two times, or already holds this exact millisecond,
            // stays unchanged and nothing is written.
            if (result) {
                MapSharePreference preference = new MapSharePreference("SP_NS_IR_GUIDE");
                JSONObject json = new JSONObject();
                try {
                    for (Map.Entry entry : (Set<Map.Entry>) registry.entrySet()) {
                        String name = (String) entry.getKey();
                        GuideHistory.ShowRecord value = (GuideHistory.ShowRecord) entry.getValue();
                        JSONArray array = new JSONArray();
                        if (value.showTimes != null) {
                            for (int i = 0; i < value.showTimes.size() && array.length() <= 2; i++) {
                                array.put(value.showTimes.get(i));
                            }
                        }
                        json.put(name, array);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String value = json.toString();
                preference.edit().putString("SP_KEY_IR_GUIDE", value).apply();
            }
        }
    }

    public static LinkedHashMap getRecordRegistry() {
        return recordRegistry;
    }

    /**
     * Returns an empty string when nothing was saved, which fromJson turns into an empty history.
     */
    public static String readSavedRecords() {
        MapSharePreference preference = new MapSharePreference("SP_NS_IR_GUIDE");
        return preference.sharedPrefs().getString("SP_KEY_IR_GUIDE", "");
    }

    /**
     * Each scheduled entry gets onShow for its guide before its tasks go to MainThreadScheduler.remove; then the
     * controller and both static maps are emptied.
     */
    public final void release() {
        LinkedHashMap tasks = this.scheduledTasks;
        if (tasks != null) {
            for (Map.Entry entry : (Set<Map.Entry>) tasks.entrySet()) {
                String key = (String) entry.getKey();
                LinkedHashMap current = this.scheduledTasks;
                if (current == null) {
                    continue;
                }
                SessionEntry task = (SessionEntry) current.get(key);
                if (task != null) {
                    // onShow runs for every scheduled entry, including those whose idle time has
                    // not yet passed.
                    task.callback.onShow(task.guideItem);
                    com.amap.api.services.a.MainThreadScheduler.remove(task.hideTask);
                    com.amap.api.services.a.MainThreadScheduler.remove(task);
                }
            }
            // Cleared after the loop, because clearing during iteration would make the entry-set
            // iterator throw.
            this.scheduledTasks.clear();
            this.scheduledTasks = null;
        }

        LottieDownloadCache controller = this.guideController;
        if (controller != null) {
            controller.store.clear();
            controller.listener = null;
            this.guideController = null;
        }

        com.amap.api.services.a.MainThreadScheduler.remove(this.hideTask);
        recordRegistry.clear();
        pendingGuides.clear();
    }

    /**
     * Does nothing when loadGuideConfig found no showable guide. Otherwise it downloads every
     * non-null pending guide except "Move", and passes each guide reported through onDownloaded to
     * schedule with the same listener.
     */
    public final void showGuide(@NonNull final FeedSession.SessionListener listener) {
        if (pendingGuides.size() <= 0) {
            return;
        }

        if (this.guideController == null) {
            this.guideController = new LottieDownloadCache();
        }

        LinkedHashMap guides = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) pendingGuides.entrySet()) {
            String key = (String) entry.getKey();
            LottieDownloadCache.LottieInfo guide = (LottieDownloadCache.LottieInfo) pendingGuides.get(key);
            if (guide != null && !TextUtils.equals(key, "Move")) {
                guides.put(key, guide);
            }
        }
        this.guideController.downloadAll(guides, new LottieDownloadCache.Listener() {
            @Override
            public void onDownloaded(LottieDownloadCache.LottieInfo info) {
                schedule(info, listener);
            }
        });
    }

    /**
     * A downloaded guide waits its idle time (in seconds) under its key, where trackEvent takes it
     * back if the user does the gesture first, then shows through the listener.
     */
    public final void schedule(LottieDownloadCache.LottieInfo info, SessionListener listener) {
        SessionEntry entry = new SessionEntry();
        entry.guideItem = info;
        entry.callback = listener;
        entry.history = this.history;
        entry.hideTask = new GuideShowTaskRunnable();
        if (this.scheduledTasks == null) {
            this.scheduledTasks = new LinkedHashMap();
        }
        this.scheduledTasks.put(info.key, entry);
        // idleTime is in seconds: an idle_time of 5 posts the entry 5000 ms later.
        com.amap.api.services.a.MainThreadScheduler.postDelayed(entry, info.idleTime * 1000L);
    }

    /**
     * Reads immersive.guide from the cloud module "engine_render". Missing text or a missing
     * object returns with pendingGuides unchanged, and malformed JSON is only printed.
     */
    public final void loadGuideConfig() {
        String value = AppInterfaces.getCloudConfigService().getModuleConfig("engine_render");
        if (TextUtils.isEmpty(value)) {
            return;
        }
        try {
            JSONObject immersive = (new JSONObject(value)).optJSONObject("immersive");
            if (immersive == null) {
                return;
            }

            JSONObject guideConfig = immersive.optJSONObject("guide");
            if (guideConfig == null) {
                return;
            }

            // First pass: every registered key whose record is showable gets a LottieInfo with
            // delayTime -1, even when the config has no entry for it.
            for (Map.Entry entry : (Set<Map.Entry>) recordRegistry.entrySet()) {
                String key = (String) entry.getKey();
                GuideHistory.ShowRecord record = (GuideHistory.ShowRecord) recordRegistry.get(key);
                if (record != null && record.isShowable()) {
                    Map map = pendingGuides;
                    LottieDownloadCache.LottieInfo info = new LottieDownloadCache.LottieInfo();
                    info.key = key;
                    info.delayTime = -1L;
                    map.put(key, info);
                }
            }

            // Second pass copies lottie_url and delay_time from the config entry under the same
            // key; an absent delay_time becomes 0 through optInt, and idle_time is copied only
            // when present.
            for (Map.Entry entry : (Set<Map.Entry>) pendingGuides.entrySet()) {
                String key = (String) entry.getKey();
                LottieDownloadCache.LottieInfo info = (LottieDownloadCache.LottieInfo) entry.getValue();
                JSONObject itemObj = guideConfig.optJSONObject(key);
                if (info != null && itemObj != null) {
                    info.url = itemObj.optString("lottie_url");
                    info.delayTime = itemObj.optInt("delay_time");
                    if (itemObj.has("idle_time")) {
                        info.idleTime = itemObj.optInt("idle_time");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hands its guide to addMoveEntry; does nothing once release has cleared the controller. Once
     * downloaded, the guide is scheduled to show through the listener.
     */
    public final class GuideHideTask implements Runnable {
        public final LottieDownloadCache.LottieInfo guideItem;
        public final SessionListener listener;

        public GuideHideTask(LottieDownloadCache.LottieInfo guideItem, SessionListener listener) {
            this.guideItem = guideItem;
            this.listener = listener;
        }

        @Override
        public final void run() {
            LottieDownloadCache controller = FeedSession.this.guideController;
            if (controller != null) {
                controller.addMoveEntry(this.guideItem, new LottieDownloadCache.Listener() {
                    @Override
                    public void onDownloaded(LottieDownloadCache.LottieInfo info) {
                        schedule(info, listener);
                    }
                });
            }

        }
    }

    /**
     * Runs after the guide's idle time. If the listener allows, it records the show, then posts
     * hideTask after delay_time seconds, or after 3 seconds when delayTime is zero or less; e.g. 4
     * gives 4000 ms and -1 gives 3000 ms.
     */
    public static final class SessionEntry implements Runnable {
        public LottieDownloadCache.LottieInfo guideItem;
        public SessionListener callback;

        public GuideHistory history;

        public GuideShowTaskRunnable hideTask;

        @Override
        public final void run() {
            if (this.callback.canShow(this.guideItem)) {
                recordShow(this.guideItem.key, this.history);
                GuideShowTaskRunnable task = this.hideTask;
                long delayTime = this.guideItem.delayTime;
                com.amap.api.services.a.MainThreadScheduler.postDelayed(task, delayTime <= 0L ? 3000L : delayTime * 1000L);
            }

        }

    }


    public static final class GuideHistory {
        public abstract static class ShowRecord {
            public final ArrayList<Long> showTimes = new ArrayList<>();

            // Showable while fewer than two shows are recorded and none within the last day
            public final boolean isShowable() {
                // E.g. one show two days ago: size 1 and nothing within 86400000 ms, so the guide
                // is showable; after a second show, size 2 keeps it unshowable.
                boolean result = showTimes.size() < 2;
                for (Long next : showTimes) {
                    if (System.currentTimeMillis() - next <= 86400000L) {
                        result = false;
                    }
                }

                if (DebugConstant.DEBUG) {
                    showTimes.size();
                }

                return result;
            }
        }

        public static final class MoveRecord extends ShowRecord {
        }

        public static final class Gesture02Record extends ShowRecord {
        }

        public static final class ClickRecord extends ShowRecord {
        }

        public static final class FeedRecord extends ShowRecord {
        }

        public static final class PinchExitRecord extends ShowRecord {
        }

        public static final class WeatherRollRecord extends ShowRecord {
        }

        public static final class PanGestureRecord extends ShowRecord {
        }

        /**
         * Null or empty text gives an empty history and leaves the records untouched.
         */
        public static GuideHistory fromJson(String json) {
            return TextUtils.isEmpty(json) ? new GuideHistory() : new GuideHistory(json);
        }

        public GuideHistory() {
        }

        /**
         * Arrays longer than two are skipped whole, and keys absent from the JSON leave their
         * record as it is. Times are appended to any already held. Malformed text is printed and
         * loads nothing.
         */
        public GuideHistory(String savedJson) {
            try {
                JSONObject json = new JSONObject(savedJson);
                for (Map.Entry entry : (Set<Map.Entry>) getRecordRegistry().entrySet()) {
                    ShowRecord record = (ShowRecord) entry.getValue();
                    if (record == null) {
                        if (DebugConstant.DEBUG) {
                            String key = (String) entry.getKey();
                        }
                        continue;
                    }
                    JSONArray times = json.optJSONArray((String) entry.getKey());
                    if (times != null && times.length() <= 2) {
                        for (int i = 0; i < times.length(); i++) {
                            record.showTimes.add(times.optLong(i));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * canShow gates each entry when its idle time ends; in this class, only release calls onShow.
     */
    public interface SessionListener {
        boolean canShow(LottieDownloadCache.LottieInfo info);

        void onShow(LottieDownloadCache.LottieInfo info);
    }

}
