/*
 * Queues audio tasks by id in insertion order and plays them one at a time through a single
 * AudioFilePlayer. playNext takes the oldest queued task and creates a PlayHandler for it. Type 1
 * tasks play directly; type 2 sequences play their items one by one. The handler receives player
 * callbacks, moves the real work onto AudioExecutor, reports to the task once, restores the saved
 * volume, releases audio focus and schedules the next task. The paused flag stops playNext from
 * starting anything until resume clears it.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 播放管理
 */
public class AudioPlayManager {
    /**
     * 存放真正的播放
     */
    public AudioFilePlayer player = new AudioFilePlayer();

    /**
     * 存放全部等待任务
     */
    public final LinkedHashMap<Long, CompositeEventSource> pendingTasks = new LinkedHashMap<>();

    /**
     * 当前正在播放的任务
     */
    public PlayHandler currentTask;

    /**
     * 标记全部暂停
     */
    public AtomicBoolean paused = new AtomicBoolean(false);

    /**
     * Listener bound to one task; the finished flag makes sure that only the first of complete or
     * fail reports to the task and releases it.
     */
    public class PlayHandler implements TaskListener {
        /**
         * A value of -1 means the volume was not captured yet, so updateProgress does nothing
         * until onStart has run.
         */
        public int progress = -1; // 开始播放时的音量
        public AtomicBoolean finished = new AtomicBoolean(false);
        /**
         * 当前处理的任务
         */
        public CompositeEventSource task; // 任务

        public PlayHandler(@NonNull CompositeEventSource task) {
            this.task = task;
        }

        @Override
        public void onStart() {
            progress = AudioFocusManager.getInstance().getCurrentVolume(); // 获取当前音量
            // The volume is read on the callback thread, but focus and the task's onStart run
            // later on the executor.
            AudioExecutor.getInstance().execute(() -> notifyStart());
        }

        @Override
        public void onProgress(int percentage) {
            // The saved volume is restored right away; completion handling is deferred to the
            // executor.
            updateProgress();
            AudioExecutor.getInstance().execute(() -> complete(percentage));
        }

        @Override
        public void onError(ErrorCodeException error) {
            updateProgress();
            AudioExecutor.getInstance().execute(() -> {
                fail(error);
            });
        }

        @NonNull
        public CompositeEventSource getTask() {
            return task;
        }

        private void complete(int percentage) {
            // Evaluated once, before any state changes; after cancelCurrent this handler is no
            // longer current, so a value of 1 ends the task without advancing.
            boolean current = getCurrentTask(AudioPlayManager.this) == this;
            // For a sequence of three items, progress 1 after item 1 starts item 2 and returns
            // without finishing. After item 3, nextItem returns null and the code falls through to
            // finish the whole task.
            if (percentage == 1 && current) {
                if (task instanceof ItemSequence) {
                    ItemSequence.Item nextItem = ((ItemSequence) task).nextItem(); // 获取下一个 Item
                    if (nextItem != null) { // 不为空
                        try {
                            startSource(AudioPlayManager.this, this, nextItem);
                        } catch (ErrorCodeException taskError) {
                            // onError posts fail to the executor, so the sequence fails on a later
                            // turn rather than inside this call.
                            onError(taskError);
                        }
                        return;
                    }
                }
            }
            if (finished.get()) { // 已经完成了
                return;
            }
            finished.set(true);
            if (task != null) {
                task.onProgress(percentage); // 更新进度
            }
            // release clears currentTask before scheduleNext, so the cancelCurrent inside playNext
            // finds no handler to cancel.
            release();
            // Only a normal end of the current task advances the queue; cancellations with 0 leave
            // that to whoever cancelled.
            if (percentage == 1 && current) {
                // 播放下一首
                scheduleNext(AudioPlayManager.this);
            }
        }

        /**
         * Unlike complete, this schedules the next task whether or not this handler is still
         * current.
         */
        private void fail(ErrorCodeException error) {
            if (finished.get()) { // 已经完成了
                return;
            }
            finished.set(true);
            if (task != null) { // 异常处理
                task.onError(error);
            }
            release();
            // 播放下一首
            scheduleNext(AudioPlayManager.this);
        }

        private void notifyStart() {
            // The delay value selects the focus request: 2 requests it with false, 3 with true,
            // and any other value requests no focus.
            long delay = task.getDelay();
            if (delay == 2L) {
                AudioFocusManager.getInstance().requestFocus("tag_play", false);
            } else if (delay == 3L) {
                AudioFocusManager.getInstance().requestFocus("tag_play", true);
            }
            if (task != null) {
                task.onStart();
            }
        }

        public final void release() {
            // The check keeps a handler that finishes late from clearing a newer task that has
            // already become current.
            if (getCurrentTask(AudioPlayManager.this) == this) {
                setCurrentTask(AudioPlayManager.this, null);
            }
            updateProgress();
            // 将焦点进行释放
            AudioFocusManager.getInstance().releaseFocus("tag_play");
        }

        /**
         * Called from onProgress, onError and release, so the volume may be reset several times
         * for one task.
         */
        public final void updateProgress() {
            if (progress < 0) { // 尚未保存音量
                return;
            }
            // 按保存的音量设置音量比例
            int maxVolume = AudioFocusManager.getInstance().getMaxVolume();
            // With a saved volume of 6 and a maximum of 15, the ratio set is 0.4.
            AudioFocusManager.getInstance().setVolumeRatio(1.0f * progress / maxVolume);
        }
    }

    /**
     * Static accessors let PlayHandler reach the outer manager's state and methods through
     * AudioPlayManager.this.
     */
    public static PlayHandler getCurrentTask(AudioPlayManager manager) {
        return manager.currentTask;
    }

    public static PlayHandler setCurrentTask(AudioPlayManager manager, PlayHandler handler) {
        manager.currentTask = handler;
        return manager.currentTask;
    }

    public static void startSource(AudioPlayManager manager, PlayHandler handler,
                                   @NonNull ItemSequence.Item item) throws ErrorCodeException {
        manager.startTask(handler, item);
    }

    public static void scheduleNext(AudioPlayManager manager) {
        manager.playNext();
    }

    /**
     * 播放下一首
     */
    public final void playNext() {
        // While paused, nothing new starts; resume calls playNext again.
        if (paused.get()) { // 已经暂停了
            return;
        }
        // 停止当前播放
        cancelCurrent(0);

        CompositeEventSource task;
        // LinkedHashMap iterates in insertion order, so the oldest queued task is taken first and
        // removed under the same lock that addTask and the stop methods use.
        synchronized (pendingTasks) {
            Iterator<Map.Entry<Long, CompositeEventSource>> iterator = pendingTasks.entrySet().iterator();
            if (iterator.hasNext()) {
                // 获取第一个
                Map.Entry<Long, CompositeEventSource> next = iterator.next();
                if (next != null) {
                    // 获取到 Value
                    task = next.getValue();
                    // 移除
                    pendingTasks.remove(next.getKey());
                } else {
                    task = null;
                }

            } else {
                task = null;
            }
        }
        // An empty queue leaves currentTask null, which lets the next addTask start playback.
        if (task == null) { // 空，不处理
            return;
        }

        // getIndex chooses the path: 1 plays a NamedItem by name at its level, 2 plays an
        // ItemSequence, and anything else is rejected.
        int taskType = task.getIndex();
        switch (taskType) {
            case 1: {
                PlayHandler handler = new PlayHandler(task); // 创建一个当前 handler
                // currentTask is set before play starts, so callbacks that arrive during play
                // already see this handler as current.
                currentTask = handler; // 标记当前任务
                // 给 player 设置监听
                player.setListener(handler);
                try {
                    player.play(((NamedItem) task).getName(), task.getLevel());
                } catch (ErrorCodeException taskError) {
                    // The listener is detached first so the player cannot also report to this
                    // handler; onError then leads to fail and the next task.
                    player.setListener(null);
                    handler.onError(taskError);
                }
                break;
            }
            case 2:
                PlayHandler play = new PlayHandler(task);
                currentTask = play;
                dispatchTask(play);
                break;
            default:
                task.onError(new ErrorCodeException(-10, "not supported task type:" + task));
                // Each rejected task has already been removed from the queue, so this recursion
                // shrinks the queue and ends.
                playNext();
                break;
        }
    }

    /**
     * 播放序列中的一个 Item
     */
    public final void startTask(@NonNull PlayHandler handler, @NonNull ItemSequence.Item item) throws ErrorCodeException {
        // Only item type 1 is played, as text at a fixed level of 0.9; every other type throws
        // error code -10.
        switch (item.getType()) {
            case 1:
                // 给 player 设置监听
                player.setListener(handler);
                try {
                    player.play(item.getText(), 0.9f);
                } catch (ErrorCodeException taskError) {
                    // The listener is detached before rethrowing; callers turn the exception into
                    // handler.onError.
                    player.setListener(null);
                    throw taskError;
                }
                break;
            default:
                throw new ErrorCodeException(-10, "not support type: " + item.getType());
        }
    }

    /**
     * Starts the first item of a sequence. An empty sequence reports progress 1, which complete
     * treats as finished because nextItem is still null.
     */
    public final void dispatchTask(@NonNull PlayHandler handler) {
        ItemSequence task = (ItemSequence) handler.getTask();
        // 获取序列中的下一个 Item，没有则返回空
        ItemSequence.Item item = task.nextItem();
        if (item != null) {
            try {
                // 开始Item
                startTask(handler, item);
            } catch (ErrorCodeException taskError) {
                handler.onError(taskError);
            }
        } else {
            handler.onProgress(1);
        }
    }

    /**
     * 添加一个任务
     */
    public long addTask(@NonNull CompositeEventSource task) {
        // put with an id that is already queued replaces the task but keeps its original queue
        // position.
        synchronized (pendingTasks) { // 直接放入队列中
            // 加入队列末尾
            pendingTasks.put(task.getId(), task);
        }
        // The check and playNext run on the executor thread, in order with task completion.
        AudioExecutor.getInstance().execute(() -> {
            if (currentTask == null) { // 没有正在播放的
                // 直接调用
                playNext();
            }
        });
        // The id is returned before the executor has checked whether playback should start.
        return task.getId();
    }

    public void resume() {
        if (!paused.get()) {
            return;
        }
        paused.set(false);
        // A current handler means playback was paused mid-task, so the player resumes; otherwise
        // the queue is started.
        if (currentTask != null) {
            player.resume(); // 继续播放
        } else {
            playNext(); // 播放下一首
        }
    }

    public boolean isBusy() {
        return (player.isPlaying() || !pendingTasks.isEmpty());
    }

    /**
     * The flag is set even when idle, so tasks added while paused wait until resume.
     */
    public void pause() {
        if (paused.get()) {
            return;
        }
        paused.set(true);
        if (isBusy()) {
            player.pause(); // 暂停播放
        }
    }

    public void stopByOwnerId(short ownerId) {
        List<CompositeEventSource> cancel = null;
        synchronized (pendingTasks) {
            // Ids are collected first and removed afterwards, because removing from the map during
            // entrySet iteration would throw ConcurrentModificationException.
            List<Long> cancelList = new ArrayList<>();
            // 遍历全部任务
            for (Map.Entry<Long, CompositeEventSource> entry : pendingTasks.entrySet()) {
                AudioEventSource task = entry.getValue();
                if (task != null && task.getOwnerId() == ownerId) {
                    cancelList.add(task.getId());
                }
            }
            if (!cancelList.isEmpty()) {
                cancel = new ArrayList<>();
                for (Long id : cancelList) {
                    cancel.add(pendingTasks.remove(id));
                }
            }
        }
        // Callbacks run outside the lock, so a task's onProgress cannot block other threads that
        // use the queue.
        if (cancel != null && !cancel.isEmpty()) {
            for (CompositeEventSource task : cancel) {
                task.onProgress(0);
                AudioLogger.logDebug("AudioPlayManager", "task " + task.getId() +
                        " interrupted by stopPlayWithOwnerId: " + ownerId);
            }
        }
        // currentTask is copied to a local so the check and the log use the same handler.
        PlayHandler current = currentTask;
        if (current != null && current.getTask().getOwnerId() == ownerId) {
            AudioLogger.logDebug("AudioPlayManager", "task " + current.getTask().getId()
                    + " interrupted by stopPlayWithOwnerId: " + ownerId);
            cancelCurrent(0);
            playNext();
        }
    }

    /** Same as stopTaskById. */
    public void stop(long taskId) {
        stopTaskById(taskId);
    }

    public void stopTaskById(long taskId) {
        synchronized (pendingTasks) {
            // A task still in the queue is removed and reported with 0; the current task is
            // checked only when the id was not queued.
            CompositeEventSource remove = pendingTasks.remove(taskId);
            if (remove != null) { // 不为空
                // 取消掉
                remove.onProgress(0);
                return;
            }
        }
        // 当前不为空
        if (currentTask != null &&
                currentTask.getTask().getId() == taskId) {
            cancelCurrent(0);
            playNext();
        }
    }

    /**
     * currentTask is cleared and the listener detached before stopping, so any callbacks the stop
     * triggers do not reach the old handler.
     */
    public final void cancelCurrent(int progress) {
        PlayHandler task = currentTask;
        currentTask = null;
        player.setListener(null);
        if (player.isPlaying()) {
            player.stop();
        }
        if (task != null) {
            // The handler reports progress itself. As it is no longer current, a value of 1 does
            // not start a next item or schedule the next task.
            task.onProgress(progress);
        }
    }

    /**
     * Sets the music stream to the volume step (0 up to the stream's maximum).
     */
    public void setVolume(short volume) {
        int maxVolume = AudioFocusManager.getInstance().getMaxVolume();
        if (maxVolume > 0) {
            // With a maximum of 15, a volume of 20 gives 1.33, clamped to 1, and -3 clamps to 0;
            // when the maximum is 0 or less, nothing is set.
            AudioFocusManager.getInstance().setVolumeRatio(Math.min(1f, Math.max(0f, 1.0f * volume / maxVolume)));
        }
    }

    /**
     * 停止全部播放
     */
    public void stopAll() {
        // The queue is copied and cleared under the lock. The current task is cancelled without
        // calling playNext, so nothing plays until another task is added.
        List<CompositeEventSource> cancel;
        synchronized (pendingTasks) {
            cancel = new ArrayList<>(pendingTasks.values());
            pendingTasks.clear();
        }
        PlayHandler current = currentTask;
        if (current != null) {
            AudioLogger.logDebug("AudioPlayManager", "task " + current.getTask().getId()
                    + " interrupted by stopAllPlay.");
            cancelCurrent(0);
        }
        if (!cancel.isEmpty()) {
            for (CompositeEventSource task : cancel) {
                task.onProgress(0);
                AudioLogger.logDebug("AudioPlayManager", "task " + task.getId() +
                        " interrupted by stopAllPlay.");
            }
        }
    }

    /**
     * 停止当前播放
     */
    public void stopCurrentPlay(int progress) {
        // The given progress goes to the current handler, and playNext runs even when nothing was
        // playing.
        if (currentTask != null) {
            AudioLogger.logDebug("AudioPlayManager", "task " + currentTask.getTask().getId() +
                    " interrupted by stopCurrentPlay.");
            cancelCurrent(progress);
        }
        playNext();
    }
}
