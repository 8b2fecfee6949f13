/*
 * Keeps a stack of screens, with the top at the end of the list. Each screen is a ScreenRecord
 * that owns a PageEntry instance and its view, and steps it through integer lifecycle states:
 * created, started, resumed, paused, stopped and destroyed. Open requests, dismiss requests and
 * result deliveries are wrapped as PendingAction objects and run in order through mainHandler
 * message 0. An action that returns false, as both applyRequest and handleDismissRequest do while
 * transitionInProgress is set, stays at the head of the queue and blocks the rest until a later
 * drain. Changes either happen at once or are handed to the ViewTransitions host together with a
 * Runnable that finishes the lifecycle work after the animation. navState holds the navigator's
 * own state (1, 2 or 4) and gates starting, resuming and animating. Transparent screens (flag 16)
 * leave the screens below them showing, so most lookups walk down the stack only as far as the
 * first opaque screen.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class ScreenNavigator {

    //栈顶位于列表末尾
    public final ArrayList<ScreenRecord> screens = new ArrayList<>();

    //没有处理的事件
    public final ArrayList<PendingAction> pendingActions = new ArrayList<>();

    /**
     * Passed to every screen's onCreate during ScreenRecord.attach.
     */
    public final Context context;

    //创建显示领域内容的填充器
    public final LayoutInflater inflater;

    //当前处于切换过程中的过渡动画
    public boolean transitionInProgress;

    /**
     * Does all view work: showing, hiding and removing views, attaching new screens, and running
     * the show and hide transitions.
     */
    public final ViewTransitions host;

    //过渡动画提供者
    public AnimationProvider transition;

    //默认的过渡动画提供者
    public final AnimationProvider defaultTransition = new SlideAnimationFactory();

    //创建界面时传入的附加数据
    public Object pendingPayload;

    /**
     * Starts at 1 and is set to 1, 2 or 4 by stopAllScreens, pauseAllScreens and resumeAllScreens.
     * ScreenRecord.start does nothing below 2, resume does nothing below 4, and animations need a
     * value above 2.
     */
    public int navState = 1;


    /**
     * The no-argument Handler binds to the looper of the thread that builds the navigator.
     * deliverOrQueue posts here as its way onto the main thread, so the navigator must be
     * constructed there.
     */
    public final Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 is the only code handled, and every enqueue path and schedulePending sends
            // it.
            if (msg.what == 0) {
                drainPending();
            }
        }
    };

    public ScreenNavigator(Context context, LayoutInflater i, ViewTransitions host, AnimationProvider t) {
        this.context = context;
        this.inflater = i;
        this.host = host;
        // A null provider falls back to the slide factory, so the enqueue methods always have a
        // provider to copy onto requests that lack one.
        this.transition = t != null ? t : defaultTransition;
    }

    /**
     * On the main looper the result is applied at once and skips the queue. From any other thread
     * it is posted, so pendingActions is only changed on the main thread. deliverResultNow returns
     * true, so this action never blocks the queue.
     */
    public final void deliverOrQueue(WeakViewRef r, int code, ItemData o) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            deliverResultNow(r, code, o);
            return;
        }
        final PendingAction action = new PendingAction() {
            @Override
            public boolean execute() {
                return deliverResultNow(r, code, o);
            }
        };
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                pendingActions.add(action);
                drainPending();
            }
        });
    }

    /**
     * Fills in the navigator's transition when the request has none, then queues the request. It
     * runs on a later handler message, not inside this call.
     */
    public final void enqueueRequest(ItemViewHolder vh) {
        if (vh.listener == null) {
            vh.listener = transition;
        }
        pendingActions.add(new PendingAction() {
            @Override
            public boolean execute() {
                return applyRequest(vh);
            }
        });
        mainHandler.obtainMessage(0).sendToTarget();
    }

    /**
     * Works like enqueueRequest, but queues a dismiss request that is handled by
     * handleDismissRequest.
     */
    public final void enqueueDismiss(DismissRequest request) {
        if (request.transition == null) {
            request.transition = transition;
        }
        pendingActions.add(new PendingAction() {
            @Override
            public boolean execute() {
                return handleDismissRequest(request);
            }
        });
        mainHandler.obtainMessage(0).sendToTarget();
    }

    /**
     * Returns the screen contents in stack order, bottom first.
     */
    public ArrayList<PageEntry> getScreenContents() {
        ArrayList<PageEntry> result = new ArrayList<>();
        for (ScreenRecord r : screens) {
            result.add(r.getScreen());
        }
        return result;
    }

    /**
     * Returns true whenever the request is finished with, including when no matching screen exists
     * or it is already destroyed, which drops the request. It returns false only while another
     * transition runs, so the queue retries it later.
     */
    public final boolean handleDismissRequest(DismissRequest req) {
        final ScreenRecord record = findScreenFor(req.target);
        if (record == null) {
            return true;
        }
        // The request is filled in before the destroyed check, so these fields are set even when
        // nothing else happens.
        req.record = record;
        req.presenterClass = record.request.viewType;
        req.view = record.getView();
        if (record.isDestroyed()) {
            return true;
        }
        if (transitionInProgress) {
            return false;
        }
        // Animation needs a resumed navigator and a live record. Example: with navState 4, record
        // state 4 and req.animate true, the dismiss animates; with navState 2 it is applied at
        // once.
        boolean no_animate = !(navState > 2 && record.isActive()) || !req.animate;
        // The screens beneath that become visible again. This is null when an opaque screen sits
        // above the record, or when the opaque screen beneath is already paused or resumed.
        final ArrayList<ScreenItem> toStart = collectTransitionTargets(record, false);
        if (no_animate) {
            req.record.stop();
            req.record.destroy();
            startAll(toStart, true);
            return true;
        }
        // State 5 makes updateScreen refuse results for this record while it animates out.
        // isVisible still counts state 5, so the later stop() moves it 5 to 1 and destroy() moves
        // it 1 to 6.
        transitionInProgress = true;
        req.record.pause();
        record.lifecycleState = 5;
        final View out = record.getView();
        final TransitionSpec sp = req.spec;
        final AnimationProvider tp = req.transition;
        final ArrayList<View> vin = new ArrayList<>();
        vin.add(out);
        // Runs when the animation ends and repeats the non-animated path. destroy() also calls
        // schedulePending, which sends another drain message for the actions that stopped while
        // the flag was set.
        final Runnable setup = new Runnable() {
            @Override
            public void run() {
                record.stop();
                record.destroy();
                startAll(toStart, true);
                transitionInProgress = false;
            }
        };
        // toStart holds the screens being revealed, and vin holds only the leaving record's view.
        ViewTransitions.ShowTransition rq = new ViewTransitions.ShowTransition(sp, tp,
                toStart, vin, setup);
        host.runShowTransition(rq);
        return true;
    }

    /**
     * 根据请求内容应用不同的请求规则
     */
    public final boolean applyRequest(ItemViewHolder receiver) {
        // A queued request waits behind a running animation; returning false keeps it at the head
        // of the queue.
        if (transitionInProgress) {
            return false;
        }
        // Only a navigator in state 4 animates a request.
        boolean animate = receiver.enabled;
        if (navState <= 2) {
            animate = false;
        }
        // While the navigator is stopped, every view from the topmost opaque screen up to the top
        // is hidden. On an empty stack start is -1 and the loop is skipped.
        if (navState < 2) {
            final int start = findLastRunningIndex(screens.size() - 1, 0);
            final int end = screens.size();
            for (int i = start; start >= 0 && i < end; i++) {
                ScreenRecord temp = screens.get(i);
                host.hideView(temp.getView());
            }
        }
        ScreenRecord screen = null;
        ArrayList<ScreenRecord> lifecycleScreens = null;
        ArrayList<ScreenItem> coveredItems = null;
        ArrayList<ScreenItem> handleds = null;
        ArrayList<ScreenItem> lifecycledItems;
        ScreenRecord startingScreen = null;
        // Flag 2 brings an existing screen to the top and pauses and stops the screens covering
        // it. Example: for [A, B(t), C, D(t)] with target A, the topmost opaque index above A is
        // 2, so coveredItems is [C, D]. lifecycleScreens is [A, B], and the stack becomes [C, D,
        // A, B].
        if (receiver.hasFlag(2)) {
            int i = -1;
            if (receiver.dataClass != null) {
                i = indexOfClassFrom(receiver.dataClass, 0);
            } else {
                i = indexOfClass(receiver.viewType);
            }
            if (i >= 0) {
                screen = screens.get(i);
                int lastRunningIndex = findLastRunningIndex(screens.size() - 1, i + 1);
                if (lastRunningIndex >= 0) {
                    coveredItems = new ArrayList<>();
                    for (int j = lastRunningIndex; j <= screens.size() - 1; j++) {
                        coveredItems.add(screens.get(j));
                    }
                }
                lifecycleScreens = createSingleList(screen);
                collectStackRange(lifecycleScreens, i + 1,
                        lastRunningIndex >= 0 ? lastRunningIndex : screens.size());
            }
        } else if (receiver.hasFlag(8)) {
            if (receiver.dataClass != null) {
                screen = findTopOfRawClass(receiver.dataClass);
            } else {
                screen = findTopOfClass(receiver.viewType);
            }
            if (screen != null) {
                int i = screens.indexOf(screen);
                lifecycleScreens = createSingleList(screen);
                collectStackRange(lifecycleScreens, i + 1, screens.size());
            }
        } else if (receiver.hasFlag(4)) {
            int i = -1;
            if (receiver.dataClass != null) {
                i = indexOfClassFrom(receiver.dataClass, receiver.pageCount);
            } else {
                i = indexOfClass(receiver.viewType);
            }
            if (i >= 0) {
                screen = screens.get(i);
                int next = findNextRunningIndex(i + 1);
                if (next >= 0) {
                    handleds = new ArrayList<>();
                    for (int j = next; j <= screens.size() - 1; j++) {
                        handleds.add(screens.get(j));
                    }
                }
                lifecycleScreens = createSingleList(screen);
                collectStackRange(lifecycleScreens, i + 1,
                        next >= 0 ? next : screens.size());
            }
        } else if (!receiver.hasFlag(16)
                && !receiver.hasFlag(1)) {
            return true;
        }
        if (screen != null) {
            // Removing all records and then adding them back keeps their relative order and puts
            // them at the top of the stack.
            for (ScreenRecord r : lifecycleScreens) {
                screens.remove(r);
            }
            for (ScreenRecord r : lifecycleScreens) {
                screens.add(r);
            }
            lifecycledItems = toItemList(lifecycleScreens);
            // With nothing covered, a resumed screen only goes 4 to 2 here and is then resumed by
            // startAll, which restores pendingState. Otherwise it is stopped to state 1 and gets a
            // full start again.
            if (isEmptyList(handleds) && isEmptyList(coveredItems)) {
                animate = false;
                pauseAll(lifecycledItems);
            } else {
                pauseAndStopAll(lifecycledItems);
            }
            // Consumed once, through restoreState, by the next start or resume.
            screen.pendingState = receiver.itemData;
        } else {
            startingScreen = new ScreenRecord(receiver);
            receiver.helper = startingScreen;
            // The screens showing now, walking down from the top while each is visible or resumed.
            // This is null when the new screen is transparent, so nothing beneath it is stopped.
            coveredItems = collectTransitionTargets(startingScreen, true);
            lifecycledItems = toItemList(createSingleList(startingScreen));
            // A failed attach drops the request but still returns true, so the queue moves on.
            if (!host.tryAttach(receiver)) return true;
        }
        if (animate) {
            transitionInProgress = true;
            final TransitionSpec sp = receiver.options;
            final AnimationProvider tp = receiver.listener;
            // vin holds the views leaving the screen (destroyed screens if any, otherwise the
            // covered ones), and vout holds the incoming views.
            final ArrayList<View> vin = handleds != null ? collectViews(handleds) : collectViews(coveredItems);
            final ArrayList<View> vout = collectViews(lifecycledItems);
            final ArrayList<ScreenItem> hideOut = handleds;
            final ArrayList<ScreenItem> hideIn = coveredItems;
            final ArrayList<ScreenItem> showIn = lifecycledItems;
            // Runs when the animation ends. It destroys or stops the outgoing screens and resumes
            // the incoming ones, which are already started.
            final Runnable setup = new Runnable() {
                @Override
                public void run() {
                    pauseStopDestroyAll(hideOut);
                    pauseAndStopAll(hideIn);
                    startAll(showIn, true);
                    transitionInProgress = false;
                }
            };
            ViewTransitions.HideTransition tr = new ViewTransitions.HideTransition(sp, tp,
                    vin, vout, setup);
            host.runHideTransition(tr);
            // Started now without showView or resume, so they are in state 2 when setup's startAll
            // resumes them.
            for (ScreenItem r : lifecycledItems) {
                r.start(false, false);
            }
        } else {
            // Destroy runs first, then stop, then start, matching the order inside the animated
            // setup.
            pauseStopDestroyAll(handleds);
            pauseAndStopAll(coveredItems);
            startAll(lifecycledItems, true);
        }
        return true;
    }

    /**
     * Copies the list to widen its element type to ScreenItem.
     */
    public final ArrayList<ScreenItem> toItemList(ArrayList<ScreenRecord> src) {
        ArrayList<ScreenItem> ret = new ArrayList<>();
        ret.addAll(src);
        return ret;
    }

    /**
     * A null list maps to null, which the transition receives unchanged; null views are kept in
     * the result.
     */
    public static final ArrayList<View> collectViews(ArrayList<ScreenItem> src) {
        if (src == null) return null;
        ArrayList<View> ret = new ArrayList<>();
        for (ScreenItem r : src) {
            ret.add(r.getView());
        }
        return ret;
    }

    public final ArrayList<ScreenItem> collectFromTop() {
        return collectDownFrom(screens.size() - 1);
    }

    /**
     * Walks down from position and includes the first opaque screen. Example: for [A, B(t), C(t)]
     * from index 2 the result is [C, B, A]; a position of -1 gives an empty list.
     */
    public final ArrayList<ScreenItem> collectDownFrom(int position) {
        ArrayList<ScreenItem> ret = new ArrayList<>();
        for (int i = position; i >= 0; i--) {
            ScreenRecord r = screens.get(i);
            ret.add(r);
            if (!r.isTransparent()) break;
        }
        return ret;
    }

    /**
     * With create set, only a record not yet on the stack gets a list. With create unset, the
     * record must already be on the stack. Example: for [A, B] with B dismissed and A in state 1,
     * nothing opaque is above B, and A is neither paused nor resumed, so the result is [A].
     */
    public final ArrayList<ScreenItem> collectTransitionTargets(ScreenItem record, boolean create) {
        int pos = screens.indexOf(record);
        if (create) {
            if (pos < 0) {
                if (record.isTransparent()) return null;
                ArrayList<ScreenItem> ret = new ArrayList<>();
                for (int i = screens.size() - 1; i >= 0; i--) {
                    ScreenRecord r = screens.get(i);
                    if (!r.isVisible() && !r.isPendingResume()) break;
                    ret.add(r);
                }
                return ret;
            } else {
                return null;
            }
        } else {
            final ScreenRecord top = findNonTransparent(screens.size() - 1, pos + 1);
            if (top != null) return null;
            final ScreenRecord under = findNonTransparent(pos - 1, 0);
            if (under != null && (under.isPaused() || under.isResumed())) {
                return null;
            }
            return collectDownFrom(pos - 1);
        }
    }

    /**
     * Each pass walks from the end of the list backwards, and every item is paused before any item
     * is stopped. A null list is ignored.
     */
    public static final void pauseStopDestroyAll(ArrayList<ScreenItem> src) {
        if (src != null)
            for (int i = src.size() - 1; i >= 0; i--) {
                src.get(i).pause();
            }
        if (src != null)
            for (int i = src.size() - 1; i >= 0; i--) {
                src.get(i).stop();
            }
        if (src != null)
            for (int i = src.size() - 1; i >= 0; i--) {
                src.get(i).destroy();
            }
    }

    public static final void pauseAndStopAll(ArrayList<ScreenItem> src) {
        if (src != null)
            for (int i = src.size() - 1; i >= 0; i--) {
                src.get(i).pause();
            }
        if (src != null)
            for (int i = src.size() - 1; i >= 0; i--) {
                src.get(i).stop();
            }
    }

    public static final void pauseAll(ArrayList<ScreenItem> src) {
        if (src != null)
            for (int i = src.size() - 1; i >= 0; i--) {
                src.get(i).pause();
            }
    }

    /**
     * Walks forwards, the reverse of the pause and stop helpers.
     */
    public static final void startAll(ArrayList<ScreenItem> src, boolean mustResume) {
        if (src != null) {
            for (ScreenItem r : src) {
                r.start(true, mustResume);
            }
        }
    }

    /**
     * Scans from index down to before, both inclusive. It returns null when before is greater than
     * index.
     */
    public final ScreenRecord findNonTransparent(int index, int before) {
        for (int i = index; i >= before; i--) {
            ScreenRecord r = screens.get(i);
            if (!r.isTransparent()) return r;
        }
        return null;
    }

    public final int findLastRunningIndex(int start, int end) {
        for (int i = start; i >= end; i--) {
            if (!screens.get(i).isTransparent()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Scans upward from start, in the opposite direction to findLastRunningIndex.
     */
    public final int findNextRunningIndex(int start) {
        for (int i = start; i < screens.size(); i++) {
            if (!screens.get(i).isTransparent()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the topmost screen whose viewType matches, ignoring transparency.
     */
    public final int indexOfClass(Class<? extends PageEntry> c) {
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (screens.get(i).request.viewType == c) {
                return i;
            }
        }
        return -1;
    }

    /**
     * start is decremented before each test, and a match counts once start is at or below 0. A
     * match at index 0 is always accepted. Example: with start 2, a match at the top is skipped
     * and the next one below is taken; with start 0 the topmost match wins.
     */
    public final int indexOfClassFrom(Class<?> c, int start) {
        for (int i = screens.size() - 1; i >= 0; i--) {
            --start;
            if (screens.get(i).request.dataClass == c && start <= 0) {
                return i;
            }
            if (screens.get(i).request.dataClass == c && i == 0) {
                return i;
            }
        }
        return -1;
    }

    public final ScreenRecord findTopOfClass(Class<? extends PageEntry> c) {
        return findLastOfClass(c, screens.size() - 1);
    }

    /**
     * Stops at the first opaque screen, so only the top visible group is searched.
     */
    public final ScreenRecord findLastOfClass(Class<? extends PageEntry> c, int start) {
        for (int i = start; i >= 0; i--) {
            ScreenRecord r = screens.get(i);
            if (r.request.viewType == c) return r;
            if (!r.isTransparent()) break;
        }
        return null;
    }

    public final ScreenRecord findTopOfRawClass(Class<?> c) {
        return findLastOfRawClass(c, screens.size() - 1);
    }

    public final ScreenRecord findLastOfRawClass(Class<?> c, int start) {
        for (int i = start; i >= 0; i--) {
            ScreenRecord r = screens.get(i);
            if (r.request.dataClass == c) return r;
            if (!r.isTransparent()) break;
        }
        return null;
    }

    /**
     * Compares by reference, not with equals.
     */
    public final ScreenRecord findByContent(PageEntry content) {
        for (ScreenRecord r : screens) {
            if (r.getScreen() == content) return r;
        }
        return null;
    }

    /**
     * Returns null on an empty stack.
     */
    public final Class<?> getTopClass() {
        return screens.isEmpty() ? null : screens.get(screens.size() - 1).request.dataClass;
    }

    public final PageEntry getTopScreen() {
        return screens.isEmpty() ? null : screens.get(screens.size() - 1).getScreen();
    }

    /**
     * Only posts a drain message when work is waiting.
     */
    public final void schedulePending() {
        if (!pendingActions.isEmpty()) {
            mainHandler.obtainMessage(0).sendToTarget();
        }
    }

    /**
     * The code and data stored here are forwarded by destroy() to the screen named in options2.
     * This always returns true.
     */
    public final boolean deliverResultNow(WeakViewRef r, int code, ItemData o) {
        ScreenRecord sl = findScreenFor(r);
        if (sl != null) {
            sl.containerId = code;
            sl.restoreState = o;
        }
        return true;
    }

    public final void pauseAllScreens() {
        // The state is set before the walk, because start() and resume() check navState.
        navState = 2;
        pauseAll(collectFromTop());
    }

    public final void stopAllScreens() {
        // At 1, stop() skips hideView for these screens.
        navState = 1;
        pauseAndStopAll(collectFromTop());
    }

    public final void resumeAllScreens() {
        // Set to 4 first, so the resume() inside startAll is allowed to run.
        navState = 4;
        startAll(collectFromTop(), true);
    }

    /**
     * Works on a copy because destroy() removes each record from screens. destroy() only acts on
     * state 1, so the pause and stop passes must come first; clear drops whatever is left.
     */
    public final void destroyAllScreens() {
        ArrayList<ScreenItem> all = new ArrayList<>();
        all.addAll(screens);
        pauseStopDestroyAll(all);
        screens.clear();
    }

    public final boolean isEmptyList(ArrayList<ScreenItem> result) {
        return result == null ? true : result.isEmpty();
    }

    /**
     * Handed to the onCreate of every later attached screen; it is never cleared here.
     */
    public final void setPendingPayload(Object payload) {
        pendingPayload = payload;
    }

    /**
     * Only acts when navState is 1. It moves to 2 and starts the top visible group without
     * resuming it.
     */
    public final void pauseIfStarted() {
        if (navState != 1) {
            return;
        }
        navState = 2;
        startAll(collectFromTop(), false);
    }


    public final ScreenRecord findScreenByView(View view) {
        for (ScreenRecord r : screens) {
            if (r.getView() == view)
                return r;
        }
        return null;
    }

    /**
     * When the ref has a presenter, no fallback to the view lookup happens. It returns null if
     * that presenter has no record, or if the record has no view.
     */
    public final ScreenRecord findScreenFor(WeakViewRef ref) {
        PageEntry c = ref.getPresenter();
        if (c != null) {
            ScreenRecord r = findByContent(c);
            if (r == null) return null;
            if (r.getView() == null) return null;
            return r;
        }
        View view = ref.getView();
        if (view != null) {
            ScreenRecord r = findScreenByView(view);
            if (r == null) return null;
            return r;
        }
        return null;
    }

    public static final ArrayList<ScreenRecord> createSingleList(ScreenRecord t) {
        ArrayList<ScreenRecord> ret = new ArrayList<>();
        ret.add(t);
        return ret;
    }

    /**
     * Adds the consecutive transparent screens from start upward and stops at the first opaque one
     * or at end.
     */
    public final void collectStackRange(ArrayList<ScreenRecord> dest, int start, int end) {
        for (int i = start; i < end; i++) {
            ScreenRecord r = screens.get(i);
            if (!r.isTransparent()) break;
            dest.add(r);
        }
    }

    /**
     * A missing or destroyed target drops the result by returning true. A target in state 3 or 5
     * returns false. destroy() ignores this return value.
     */
    public final boolean updateScreen(WeakViewRef ref, int code, int containerId, ItemData state) {
        ScreenRecord node = findScreenFor(ref);
        if (node == null) {
            return true;
        }
        if (node.isDestroyed()) {
            return true;
        }
        if (node.isSuspended() || node.isFinishing()) {
            return false;
        }
        node.deliverResultToScreen(code, containerId, state);
        return true;
    }

    /**
     * Runs actions first in, first out. The first action that returns false stays at the head, and
     * a later message 0 retries it.
     */
    public final void drainPending() {
        while (!pendingActions.isEmpty()) {
            if (pendingActions.get(0).execute()) {
                pendingActions.remove(0);
            } else {
                break;
            }
        }
    }

    /**
     * Returns true when finished, so the action is removed; false leaves it queued.
     */
    public interface PendingAction {
        boolean execute();
    }

    /**
     * lifecycleState is 0 before attach, 1 when created or stopped, 2 when started, 4 when
     * resumed, 5 while animating out and 6 when destroyed. State 3 is tested here but not assigned
     * in this class.
     */
    public class ScreenRecord implements ScreenItem {

        public final ItemViewHolder request;
        public PageEntry screen;
        public ItemData pendingState;
        public ItemData restoreState;
        public int containerId;
        public int lifecycleState = 0;
        public View view;

        public ScreenRecord(final ItemViewHolder r) {
            this.request = r;
        }


        @Override
        public View getView() {
            return view;
        }

        /**
         * Checks the same state, 4, as isResumed.
         */
        public final boolean isPendingResume() {
            final boolean isValid = lifecycleState == 4;
            return isValid;
        }

        public final PageEntry getScreen() {
            return screen;
        }

        @Override
        public boolean isTransparent() {
            return request.hasFlag(16);
        }

        public final boolean isSuspended() {
            final boolean isValid = lifecycleState == 3;
            return isValid;
        }

        public final boolean isFinishing() {
            final boolean isValid = lifecycleState == 5;
            return isValid;
        }

        public final boolean isDestroyed() {
            final boolean isValid = lifecycleState == 6;
            return isValid;
        }

        /**
         * True for states 2 through 5, which is why a record animating out still counts for
         * dismiss animation.
         */
        public final boolean isActive() {
            final boolean isValid = lifecycleState >= 2 && lifecycleState < 6;
            return isValid;
        }

        public final boolean isPaused() {
            final boolean isValid = lifecycleState == 2;
            return isValid;
        }

        public final boolean isResumed() {
            final boolean isValid = lifecycleState == 4;
            return isValid;
        }

        /**
         * Excludes 4, so a resumed screen must be paused before stop() will pass this check.
         */
        public final boolean isVisible() {
            final boolean isValid = lifecycleState == 2 || lifecycleState == 5 || lifecycleState == 3;
            return isValid;
        }

        public final boolean isCreated() {
            final boolean isValid = lifecycleState == 1;
            return isValid;
        }

        public final boolean canResume() {
            final boolean isValid = lifecycleState == 2 || lifecycleState == 3;
            return isValid;
        }

        /**
         * The screen is built with its no-argument constructor, and any failure returns false. The
         * record joins the stack in state 1 before onCreate runs, and the result code from
         * options2 is copied into itemData before bind.
         */
        @Override
        public boolean attach(ItemViewHolder receiver) {
            try {
                screen = receiver.viewType.newInstance();
            } catch (Throwable ex) {
                return false;
            }
            lifecycleState = 1;
            screens.add(this);
            try {
                screen.onCreate(request.adapter,
                        context, inflater,
                        pendingPayload);
                if (request.options2 != null) {
                    request.itemData.resultCode = request.options2.resultCode;
                }
                screen.bind(request.itemData);
                return true;
            } catch (Throwable ex) {
            }
            return false;
        }

        /**
         * Any exception leaves the view null.
         */
        @Override
        public View createView(ViewGroup container) {
            try {
                view = screen.createView(container);
            } catch (Throwable t) {
                view = null;
            }
            return view;
        }

        /**
         * Only a created (state 1) screen is started. Example: a record already in state 2 with
         * needResume skips straight to resume.
         */
        @Override
        public void start(boolean fromPause, boolean needResume) {
            if (navState < 2) return;
            if (this.isCreated()) {
                lifecycleState = 2;
                if (fromPause) {
                    host.showView(request.view);
                }
                if (pendingState != null) {
                    try {
                        screen.restoreState(pendingState);
                    } catch (Throwable ex) {
                    }
                    pendingState = null;
                }
                try {
                    screen.onStart();
                } catch (Throwable ex) {
                }
            }
            if (needResume && canResume()) resume();
        }

        public void resume() {
            // pendingState is restored here only if start() did not already consume it.
            // schedulePending afterwards retries any queued actions.
            if (navState < 4) return;
            if (this.canResume()) {
                lifecycleState = 4;
                if (pendingState != null) {
                    try {
                        screen.restoreState(pendingState);
                    } catch (Throwable ex) {
                    }
                    pendingState = null;
                }
                try {
                    screen.onResume();
                } catch (Throwable ex) {
                }
                schedulePending();
            }
        }

        @Override
        public void pause() {
            // Only a resumed screen is paused, moving from 4 to 2.
            if (!this.isPendingResume()) return;
            lifecycleState = 2;
            try {
                screen.onPause();
            } catch (Throwable ex) {
            }
        }

        @Override
        public void stop() {
            // Pausing first moves state 4 to 2, so the isVisible check passes.
            pause();
            if (!this.isVisible()) return;
            lifecycleState = 1;
            if (navState > 1) {
                host.hideView(view);
            }
            try {
                screen.onStop();
            } catch (Throwable ex) {
            }
        }

        @Override
        public void destroy() {
            // Only a stopped (state 1) screen is destroyed.
            if (this.lifecycleState != 1) return;
            lifecycleState = 6;
            host.removeFromContainer(view);
            try {
                screen.onDestroy();
            } catch (Throwable ex) {
            }
            screens.remove(this);

            // Forwards the result stored by deliverResultNow to the screen that opened this one,
            // if options2 names it.
            final ItemOptions nreq = request.options2;
            if (nreq != null) {
                updateScreen(nreq.target,
                        nreq.resultCode, containerId, restoreState);
            }
            schedulePending();
        }

        @Override
        public void onFailure() {
            // Marks the record destroyed and takes it off the stack without calling any screen
            // callbacks.
            lifecycleState = 6;
            screens.remove(this);
        }

        public void deliverResultToScreen(int code, int containerId, ItemData state) {
            try {
                // Exceptions from onResult are swallowed.
                screen.onResult(code, containerId, state);
            } catch (Throwable ex) {
            }
        }
    }
}
