package com.autonavi.minimap.loader.picasso;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.amap.api.services.support.ImageRequest;
import com.amap.api.services.support.CacheEntry;
import com.amap.api.services.support.x1;
import com.amap.api.services.support.zf;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.CacheStore;
import unnamed.Priority;
import unnamed.RequestFlags;

/**
 * Moves image requests between the caller, the executors and the main-thread handler; all map and
 * batch state is touched on the dispatcher thread.
 */
public final class Dispatcher2 {
    public final CacheStore<CacheEntry> cache;
    public final Context context;
    public DispatcherHandler dispatcher;
    public DispatcherThread dispatcherThread;
    public final ExecutorService defaultService;
    public final Handler mainThreadHandler;
    /**
     * Keyed weakly by target so paused or failed actions do not keep their targets alive.
     */
    public final WeakHashMap<Object, x1>  targetActions;
    public final WeakHashMap<Object, x1> referenceMap;
    /**
     * Insertion-ordered map from request key to the hunter loading it; one hunter serves all
     * actions with the same key.
     */
    public final LinkedHashMap<String, zf> hunterMap;
    public final HashSet<Object> pausedTags;
    public final ExecutorService networkService;
    /**
     * Finished hunters wait here until message 7 posts them to the main thread in one list.
     */
    public final ArrayList<zf> batch;

    public Dispatcher2(Context context, PicassoExecutor executorService, PicassoExecutor executorService2, Picasso$a mainThreadHandler, CacheStore<CacheEntry> cacheStore) {
        super();
        this.context = context;
        this.networkService = executorService;
        this.defaultService = executorService2;
        this.hunterMap = new LinkedHashMap<String, zf>();
        this.referenceMap = new WeakHashMap<Object, x1>();
        this.targetActions = new WeakHashMap<Object, x1>();
        this.pausedTags = new HashSet<Object>();
        this.mainThreadHandler = mainThreadHandler;
        this.cache = cacheStore;
        this.batch = new ArrayList<zf>(4);
    }

    public final void complete(zf imageLoadHost) {
        // Message 4 is handled on the dispatcher thread, so completion never runs on the caller's
        // thread.
        this.getHandler().sendMessage(this.getHandler().obtainMessage(4, (Object) imageLoadHost));
    }

    public final void retry(zf imageLoadHost) {
        this.getHandler().sendMessage(this.getHandler().obtainMessage(6, (Object) imageLoadHost));
    }

    /**
     * Runs on the dispatcher thread; adds the hunter to the batch unless its future was cancelled.
     */
    public final void finishHunter(zf imageLoadHost) {
        if (imageLoadHost.b.m) {
            PicassoUtils.buildParamString(imageLoadHost, "");
        }
        this.hunterMap.remove(imageLoadHost.d);
        if (!(imageLoadHost.l != null && imageLoadHost.l.isCancelled())) {
            this.batch.add(imageLoadHost);
            // Only one flush is scheduled at a time; hunters finishing within 200 ms share a
            // single main-thread message.
            if (!this.getHandler().hasMessages(7)) {
                this.getHandler().sendEmptyMessageDelayed(7, 200L);
            }
        }
    }

    /**
     * Starts the dispatcher thread on first use and blocks until its looper exists, so the handler
     * is never built on a null looper.
     */
    public final DispatcherHandler getHandler() {
        // The outer check is not synchronized; the inner check on the thread field keeps the
        // thread from being started twice.
        if (this.dispatcher == null) {
            synchronized (this) {
                if (this.dispatcherThread == null) {
                    (this.dispatcherThread = new DispatcherThread()).start();
                    this.dispatcherThread.waitUntilReady();
                    this.dispatcher = new DispatcherHandler(this.dispatcherThread.getLooper(), this);
                }
            }
        }
        return this.dispatcher;
    }

    public static final class DispatcherThread extends HandlerThread {
        public final Object lock = new Object();

        public DispatcherThread() {
            // Priority 10 is the value passed to HandlerThread as the thread's priority.
            super("Pic-Dispatcher", 10);
        }

        @Override
        public final void onLooperPrepared() {
            synchronized (this.lock) {
                // Wakes any caller blocked in waitUntilReady once getLooper() can return the
                // looper.
                this.lock.notifyAll();
            }
        }

        public final void waitUntilReady() {
            synchronized (this.lock) {
                // Looped to guard against spurious wakeups; getLooper() becomes non-null once the
                // looper is prepared.
                while (this.getLooper() == null) {
                    try {
                        this.lock.wait();
                    }
                    catch (InterruptedException interruptedException) {
                        // Restores the interrupt flag and keeps waiting, since the handler cannot
                        // be built without the looper.
                        Thread.currentThread().interrupt();
                        interruptedException.toString();
                    }
                }
            }
        }
    }

    public static final class DispatcherHandler extends Handler {
        public final Dispatcher2 dispatcher;

        public DispatcherHandler(final Looper looper, final Dispatcher2 dispatcher) {
            super(looper);
            this.dispatcher = dispatcher;
        }

        @Override
        public final void handleMessage(final Message message) {
            switch (message.what) {
                // Submit an action: park it if its tag is paused, attach it to an existing hunter
                // with the same key, or start a new hunter.
                case 1: {
                    final x1 requestAction = (x1) message.obj;
                    final Dispatcher2 dispatcher = this.dispatcher;
                    // Paused actions are kept by target so message 12 can hand them back when the
                    // tag resumes.
                    if (dispatcher.pausedTags.contains(requestAction.k)) {
                        dispatcher.targetActions.put(requestAction.g(), requestAction);
                        if (requestAction.a.m) {
                            requestAction.b.a();
                            Objects.toString(requestAction.k);
                            final Charset charset = PicassoUtils.asciiCharset;
                        }
                        break;
                    }
                    final zf hunter = dispatcher.hunterMap.get(requestAction.j);
                    // Actions with e set always get their own hunter even when one for the same
                    // key is running.
                    if (hunter != null && !requestAction.e) {
                        final boolean log = hunter.b.m;
                        final ImageRequest request = requestAction.b;
                        // The first action fills slot i; later ones go to list j.
                        if (hunter.i == null) {
                            hunter.i = requestAction;
                            if (log) {
                                if (hunter.j != null && !hunter.j.isEmpty()) {
                                    request.a();
                                    PicassoUtils.buildParamString(hunter, "to ");
                                }
                                else {
                                    request.a();
                                    final Charset charset = PicassoUtils.asciiCharset;
                                }
                            }
                        }
                        else {
                            if (hunter.j == null) {
                                hunter.j = new ArrayList<x1>(3);
                            }
                            hunter.j.add(requestAction);
                            if (log) {
                                request.a();
                                PicassoUtils.buildParamString(hunter, "to ");
                            }
                            final Priority priority = requestAction.b.r;
                            // A merged hunter is raised to the highest priority among its actions
                            // and never lowered here.
                            if (priority.ordinal() > hunter.o.ordinal()) {
                                hunter.o = priority;
                            }
                        }
                        break;
                    }
                    else {
                        Object netService = dispatcher.defaultService;
                        final Uri mUri = requestAction.b.uri;
                        if (mUri != null) {
                            final String mScheme = mUri.getScheme();
                            // remote images go to the network executor
                            if ("https".equals(mScheme) || "http".equals(mScheme) || "ajx.web3".equals(mScheme)) {
                                netService = dispatcher.networkService;
                            }
                        }
                        // If the chosen executor is shut down the action is dropped without being
                        // recorded anywhere.
                        if (((ExecutorService) netService).isShutdown()) {
                            if (requestAction.a.m) {
                                requestAction.b.a();
                                final Charset charset = PicassoUtils.asciiCharset;
                            }
                            break;
                        }
                        else {
                            final Picasso picasso = requestAction.a;
                            final Object lock = zf.p;
                            final ImageRequest request = requestAction.b;
                            final List<RequestHandler2> requestHandlers = picasso.b;
                            zf newHunter = null;
                            // The first handler in list order that accepts the request wins, so
                            // registration order matters.
                            for (int i = 0, size = requestHandlers.size(); i < size; i++) {
                                final RequestHandler2 requestHandler = requestHandlers.get(i);
                                if (requestHandler.canHandleRequest(request)) {
                                    newHunter = new zf(picasso, dispatcher, requestAction, requestHandler);
                                    break;
                                }
                            }
                            if (newHunter == null) {
                                // no registered handler accepts the request
                                newHunter = new zf(picasso, dispatcher, requestAction, zf.s);
                            }
                            newHunter.l = ((ExecutorService) netService).submit(newHunter);
                            dispatcher.hunterMap.put(requestAction.j, newHunter);
                            // A new attempt supersedes any earlier failed action stored for the
                            // same target.
                            dispatcher.referenceMap.remove(requestAction.g());
                            if (requestAction.a.m) {
                                requestAction.b.a();
                                final Charset charset = PicassoUtils.asciiCharset;
                            }
                            // Returns rather than breaking, so nothing after the switch runs for
                            // this case.
                            return;
                        }
                    }
                }
                // Cancel an action: detach it from its hunter, and stop the hunter only when no
                // actions remain.
                case 2: {
                    final x1 imageAction3 = (x1) message.obj;
                    final Dispatcher2 dispatcher3 = this.dispatcher;
                    final String key = imageAction3.j;
                    final zf hunterHost = dispatcher3.hunterMap.get(key);
                    if (hunterHost != null) {
                        hunterHost.a(imageAction3);
                        boolean shouldRemove = false;
                        if (hunterHost.i == null) {
                            if (hunterHost.j != null && !hunterHost.j.isEmpty()) {
                                shouldRemove = false;
                            }
                            else if (hunterHost.l != null && hunterHost.l.cancel(false)) {
                                shouldRemove = true;
                            }
                        }
                        if (shouldRemove) {
                            dispatcher3.hunterMap.remove(key);
                            if (imageAction3.a.m) {
                                imageAction3.b.a();
                                final Charset charset = PicassoUtils.asciiCharset;
                            }
                        }
                    }
                    // Also clears the action from the paused set so a later resume does not
                    // deliver it.
                    if (dispatcher3.pausedTags.contains(imageAction3.k)) {
                        dispatcher3.targetActions.remove(imageAction3.g());
                        if (imageAction3.a.m) {
                            imageAction3.b.a();
                            final Charset charset = PicassoUtils.asciiCharset;
                        }
                    }
                    final x1 remove = dispatcher3.referenceMap.remove(imageAction3.g());
                    if (remove != null && remove.a.m) {
                        remove.b.a();
                        final Charset charset = PicassoUtils.asciiCharset;
                    }
                    break;
                }
                // A completed hunter leaves the map even if cancelled; only uncancelled ones are
                // sent to the main thread as message 14.
                case 4: {
                    final zf hunter2 = (zf) message.obj;
                    final Dispatcher2 dispatcher6 = this.dispatcher;
                    dispatcher6.hunterMap.remove(hunter2.d);
                    final boolean cancelled;
                    cancelled = hunter2.l != null && hunter2.l.isCancelled();
                    if (!cancelled) {
                        dispatcher6.mainThreadHandler.sendMessage(dispatcher6.mainThreadHandler.obtainMessage(14, hunter2));
                        if (hunter2.b.m) {
                            PicassoUtils.buildParamString(hunter2, "");
                        }
                    }
                    if (hunter2.b.m) {
                        PicassoUtils.buildParamString(hunter2, "");
                    }
                    break;
                }
                // Retry or give up on a failed hunter. The executor is chosen by the same scheme
                // rule as for submission.
                case 5: {
                    final Dispatcher2 dispatcher4 = this.dispatcher;
                    final zf hunter3 = (zf) message.obj;
                    final boolean cancelled2;
                    cancelled2 = (hunter3.l != null && hunter3.l.isCancelled());
                    if (cancelled2) {
                        break;
                    }
                    Object networkHandler = dispatcher4.defaultService;
                    final x1 mainAction = hunter3.i;
                    Uri uri2;
                    if (mainAction != null && (uri2 = mainAction.b.uri) != null) {
                        final String scheme = uri2.getScheme();
                        if ("https".equals(scheme) || "http".equals(scheme) || "ajx.web3".equals(scheme)) {
                            networkHandler = dispatcher4.networkService;
                        }
                    }
                    else if (hunter3.j != null && !hunter3.j.isEmpty()) {
                        final int lastIndex = hunter3.j.size() - 1;
                        if (lastIndex >= 0) {
                            final String scheme2 = ((x1) hunter3.j.get(lastIndex)).b.uri.getScheme();
                            if ("https".equals(scheme2) || "http".equals(scheme2) || "ajx.web3".equals(scheme2)) {
                                networkHandler = dispatcher4.networkService;
                            }
                        }
                    }
                    if (((ExecutorService) networkHandler).isShutdown()) {
                        dispatcher4.finishHunter(hunter3);
                        break;
                    }
                    final Context context = dispatcher4.context;
                    final Charset charset = PicassoUtils.asciiCharset;
                    final ConnectivityManager manager = (ConnectivityManager) context.getSystemService("connectivity");
                    // Without a ConnectivityManager the hunter is neither retried nor finished and
                    // stays in the map.
                    if (manager == null) {
                        break;
                    }
                    final NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
                    final boolean connected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
                    boolean shouldRetry = false;
                    // n is the remaining retry budget; at 0 the handler is not asked and the
                    // hunter finishes.
                    if (hunter3.n > 0) {
                        hunter3.n--;
                        shouldRetry = hunter3.h.shouldRetry(activeNetworkInfo);
                    }
                    final boolean isNetworkRequest = hunter3.h.isNetworkRequest();
                    if (!shouldRetry) {
                        dispatcher4.finishHunter(hunter3);
                        if (isNetworkRequest) {
                            final x1 imageAction2 = hunter3.i;
                            if (imageAction2 != null) {
                                final Object target = imageAction2.g();
                                if (target != null) {
                                    // Failed network actions are kept by target with flag l set,
                                    // so a later request for that target replaces them.
                                    imageAction2.l = true;
                                    dispatcher4.referenceMap.put(target, imageAction2);
                                }
                            }
                            if (hunter3.j != null) {
                                final ArrayList<x1> actions = hunter3.j;
                                for (int size = actions.size(), i = 0; i < size; ++i) {
                                    final x1 imageAction3 = actions.get(i);
                                    final Object target2 = imageAction3.g();
                                    if (target2 != null) {
                                        imageAction3.l = true;
                                        dispatcher4.referenceMap.put(target2, imageAction3);
                                    }
                                }
                                break;
                            }
                            break;
                        }
                        else {
                            break;
                        }
                    }
                    else {
                        // A retry is resubmitted only while connected; otherwise it is treated
                        // like a final failure.
                        if (connected) {
                            if (hunter3.b.m) {
                                PicassoUtils.buildParamString(hunter3, "");
                            }
                            if (hunter3.m instanceof NetworkRequestHandler.ContentLengthException) {
                                final zf imageLoadHost = hunter3;
                                // After a content-length mismatch, the retry adds the NO_CACHE
                                // flag.
                                imageLoadHost.g_3 |= RequestFlags.NO_CACHE.code;
                            }
                            hunter3.l = ((ExecutorService) networkHandler).submit(hunter3);
                            break;
                        }
                        dispatcher4.finishHunter(hunter3);
                        if (isNetworkRequest) {
                            final x1 imageAction4 = hunter3.i;
                            if (imageAction4 != null) {
                                final Object target3 = imageAction4.g();
                                if (target3 != null) {
                                    imageAction4.l = true;
                                    dispatcher4.referenceMap.put(target3, imageAction4);
                                }
                            }
                            if (hunter3.j != null) {
                                final ArrayList<x1> actions2 = hunter3.j;
                                for (int size2 = actions2.size(), j = 0; j < size2; ++j) {
                                    final x1 imageAction5 = actions2.get(j);
                                    final Object target4 = imageAction5.g();
                                    if (target4 != null) {
                                        imageAction5.l = true;
                                        dispatcher4.referenceMap.put(target4, imageAction5);
                                    }
                                }
                                break;
                            }
                            break;
                        }
                        break;
                    }
                }
                case 6: {
                    this.dispatcher.finishHunter((zf) message.obj);
                    break;
                }
                // Copies and clears the batch before posting, so hunters added later go into the
                // next flush.
                case 7: {
                    final Dispatcher2 dispatcher5 = this.dispatcher;
                    final ArrayList<zf> list = new ArrayList<zf>(dispatcher5.batch);
                    dispatcher5.batch.clear();
                    dispatcher5.mainThreadHandler.sendMessage(dispatcher5.mainThreadHandler.obtainMessage(8, (Object) list));
                    if (!list.isEmpty() && list.get(0).b.m) {
                        final StringBuilder sb = new StringBuilder();
                        for (final zf imageLoadHost2 : list) {
                            if (sb.length() > 0) {
                                sb.append(", ");
                            }
                            sb.append(PicassoUtils.buildParamString(imageLoadHost2, ""));
                        }
                        final Charset charset = PicassoUtils.asciiCharset;
                        break;
                    }
                    break;
                }
                // Pause a tag: cancel its actions on every hunter and keep them for resume.
                // Nothing happens if the tag was already paused.
                case 11: {
                    final Object targetAction = message.obj;
                    final Dispatcher2 dispatcher7 = this.dispatcher;
                    if (dispatcher7.pausedTags.add(targetAction)) {
                        final Iterator<zf> iterator = dispatcher7.hunterMap.values().iterator();
                        while (iterator.hasNext()) {
                            final zf hunter4 = iterator.next();
                            final boolean log2 = hunter4.b.m;
                            final x1 mAction = hunter4.i;
                            final ArrayList<x1> imageActions = hunter4.j;
                            final boolean shouldCancel = imageActions != null && !imageActions.isEmpty();
                            if (mAction == null && !shouldCancel) {
                                continue;
                            }
                            if (mAction != null && mAction.k.equals(targetAction)) {
                                hunter4.a(mAction);
                                dispatcher7.targetActions.put(mAction.g(), mAction);
                                if (log2) {
                                    mAction.b.a();
                                    Objects.toString(targetAction);
                                    final Charset charset = PicassoUtils.asciiCharset;
                                }
                            }
                            if (shouldCancel) {
                                // Walks backwards so removing actions from the same list does not
                                // skip entries.
                                for (int size3 = imageActions.size(), k = size3 - 1; k >= 0; --k) {
                                    final x1 imageAction6 = imageActions.get(k);
                                    if (imageAction6.k.equals(targetAction)) {
                                        hunter4.a(imageAction6);
                                        dispatcher7.targetActions.put(imageAction6.g(), imageAction6);
                                        if (log2) {
                                            imageAction6.b.a();
                                            Objects.toString(targetAction);
                                            final Charset charset = PicassoUtils.asciiCharset;
                                        }
                                    }
                                }
                            }
                            boolean cancel = false;
                            if (hunter4.i == null) {
                                if (hunter4.j != null && !hunter4.j.isEmpty()) {
                                    cancel = false;
                                }
                                else if (hunter4.l != null && hunter4.l.cancel(false)) {
                                    cancel = true;
                                }
                            }
                            if (cancel) {
                                // Removed through the iterator to avoid a
                                // ConcurrentModificationException on hunterMap.
                                iterator.remove();
                                if (log2) {
                                    PicassoUtils.buildParamString(hunter4, "");
                                }
                            }
                        }
                        break;
                    }
                    break;
                }
                // Resume a tag: hand all actions parked under it back to the main thread in one
                // message 13.
                case 12: {
                    final Object targetActionResume = message.obj;
                    final Dispatcher2 dispatcher8 = this.dispatcher;
                    if (dispatcher8.pausedTags.remove(targetActionResume)) {
                        List<x1> list2 = null;
                        final Iterator<x1> iterator3 = dispatcher8.targetActions.values().iterator();
                        while (iterator3.hasNext()) {
                            final x1 imageAction7 = iterator3.next();
                            if (imageAction7.k.equals(targetActionResume)) {
                                if (list2 == null) {
                                    list2 = new ArrayList<x1>();
                                }
                                list2.add(imageAction7);
                                iterator3.remove();
                            }
                        }
                        if (list2 != null) {
                            dispatcher8.mainThreadHandler.sendMessage(dispatcher8.mainThreadHandler.obtainMessage(13, list2));
                            break;
                        }
                        break;
                    }
                    break;
                }
                case 15: {
                    final x1 priorityAction = (x1) message.obj;
                    final zf priorityHunter = this.dispatcher.hunterMap.get(priorityAction.j);
                    if (priorityHunter != null) {
                        // Sets the hunter to LOW whatever its current priority; queued tasks are
                        // not reordered.
                        priorityHunter.o = Priority.LOW;
                    }
                    break;
                }
                // arg1 is the core size and arg2 the max size. Nothing changes when max < core; a
                // non-positive core or max is skipped.
                case 16: {
                    final int coreSize = message.arg1;
                    final int maxSize = message.arg2;
                    final ExecutorService service = this.dispatcher.networkService;
                    if (service instanceof PicassoExecutor) {
                        final ThreadPoolExecutor executor = (PicassoExecutor) service;
                        if (maxSize < coreSize) {
                            break;
                        }
                        if (coreSize > 0) {
                            executor.setCorePoolSize(coreSize);
                        }
                        // Checked against the pool's current core size, since a non-positive arg1
                        // leaves it unchanged.
                        if (maxSize < executor.getCorePoolSize() || maxSize <= 0) {
                            break;
                        }
                        executor.setMaximumPoolSize(maxSize);
                    }
                    break;
                }
                case 17: {
                    final int memoryLimit = (Integer) message.obj;
                    final CacheStore<CacheEntry> cache = this.dispatcher.cache;
                    if (cache != null) {
                        cache.resize(memoryLimit);
                    }
                    break;
                }
                default: {
                    // Unknown message codes are rethrown on Picasso.o rather than on the
                    // dispatcher thread, so they crash there.
                    Picasso.o.post((Runnable) new UnknownMessageRunnable(message));
                }
            }
        }

        private static final class UnknownMessageRunnable implements Runnable {
            private final Message message;

            UnknownMessageRunnable(Message message) {
                this.message = message;
            }

            @Override
            public final void run() {
                throw new RuntimeException("Unknown handler message received: " + this.message.what);
            }
        }
    }
}
