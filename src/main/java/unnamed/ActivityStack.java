/*
 * Keeps an ordered, thread-safe list of live activities behind one shared instance. The last entry
 * counts as the top activity. push and pop add and remove entries and also set the paused flag on
 * ThreadManager. The creation callback does not touch the list; it only clears the language cache
 * in MultiLanManager.
 */
package unnamed;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityStack {
    /**
     * 存放Activity的集合
     */
    public List<Activity> activities = new CopyOnWriteArrayList<>();
    public static ActivityStack instance = new ActivityStack();

    /**
     * 单例
     *
     * @return 返回单例的对象
     */
    public static ActivityStack getInstance() {

        return instance;
    }

    /**
     * activity变换回调
     */
    public void onActivityCreated(Activity activity) {
        MultiLanManager.clearLanguageCache();
    }

    public Activity getTopActivity() {
        // An empty list gives null; otherwise the activity added most recently is returned.
        if (activities == null || activities.size() == 0) return null;
        return activities.get(activities.size() - 1);
    }

    /**
     * 关闭所有Activity
     */
    public void finishAll() {
        if (this.activities.size() > 0) {
            for (Activity act : this.activities) {
                act.finish();
            }
        }
    }

    public boolean hasActivities() {
        return activities.size() > 0;
    }

    /**
     * 添加Activity到Activity的集合信息
     *
     * @param activity Activity
     */
    public void push(Activity activity) {
        // There is no duplicate check, unlike pushIfAbsent, so pushing the same activity twice
        // leaves two entries.
        this.activities.add(activity);
        ThreadManager.setPaused(true);
    }

    public void pushIfAbsent(Activity activity) {
        if (!this.activities.contains(activity)) this.activities.add(activity);
    }

    /**
     * 从集合中删除Activity
     */
    public void pop(Activity activity) {
        if (this.activities.contains(activity)) this.activities.remove(activity);
        // The paused flag stays true while any activity remains and becomes false once the list is
        // empty.
        ThreadManager.setPaused(this.activities.size() > 0);
    }
}
