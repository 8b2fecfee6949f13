/*
 * Coordinates image loads on one background HandlerThread: callers post numbered messages, and
 * DispatcherHandler applies them one at a time on that thread, where it reads and updates the
 * maps, paused-tag set and batch list. A submitted request either joins a running job with the
 * same key, waits while its tag is paused, or gets a new job run on the network or default
 * executor according to its URI scheme. Finished jobs are collected and flushed to the main-thread
 * handler after a 200 ms delay. Requests of failed network jobs are kept in a weak map so they can
 * be replayed later.
 */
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
import com.amap.api.services.support.HostParam;
import com.amap.api.services.support.ImageLoadHost;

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
import unnamed.NetworkPolicy;

public final class Dispatcher {
    /**
     * Memory cache resized by message 17; it may be null, in which case resizing is skipped.
     */
    public final CacheStore<CacheEntry> cache;
    public final Context context;
    public DispatcherHandler dispatcher;
    public DispatcherThread dispatcherThread;
    public final ExecutorService defaultService;
    /**
     * Receives results: code 14 for a single completed job, 8 for a flushed batch, and 13 for
     * requests released by a resume.
     */
    public final Handler mainThreadHandler;
    /**
     * Requests parked while their tag is paused, keyed by target; weak keys let an entry go once
     * its target is garbage collected.
     */
    public final WeakHashMap<Object, HostParam>  targetActions;
    /**
     * Requests from failed network jobs marked for replay, keyed by target; a new submission for
     * the same target removes its entry.
     */
    public final WeakHashMap<Object, HostParam> referenceMap;
    /**
     * Running jobs keyed by request key, so a second request for the same key can attach to the
     * existing job instead of loading again.
     */
    public final LinkedHashMap<String, ImageLoadHost> hunterMap;
    /**
     * Tags currently paused; requests with one of these tags are parked in targetActions instead
     * of being started.
     */
    public final HashSet<Object> pausedTags;
    public final ExecutorService networkService;
    /**
     * Finished jobs waiting for the next message 7 flush.
     */
    public final ArrayList<ImageLoadHost> batch;

    public Dispatcher(Context context, PicassoExecutor executorService, PicassoExecutor executorService2, Handler mainThreadHandler, CacheStore<CacheEntry> cacheStore) {
        super();
        this.context = context;
        // The first executor receives http, https and ajx.web3 requests; the second receives all
        // others.
        this.networkService = executorService;
        this.defaultService = executorService2;
        this.hunterMap = new LinkedHashMap<String, ImageLoadHost>();
        this.referenceMap = new WeakHashMap<Object, HostParam>();
        this.targetActions = new WeakHashMap<Object, HostParam>();
        this.pausedTags = new HashSet<Object>();
        this.mainThreadHandler = mainThreadHandler;
        this.cache = cacheStore;
        this.batch = new ArrayList<ImageLoadHost>(4);
    }

    /**
     * Posts code 4: the handler removes the job from hunterMap and, unless its future was
     * cancelled, forwards it to the main thread at once as code 14.
     */
    public final void complete(ImageLoadHost imageLoadHost) {
        this.getHandler().sendMessage(this.getHandler().obtainMessage(4, (Object) imageLoadHost));
    }

    /**
     * Posts code 6, which the handler passes straight to finishHunter, so the job joins the batch
     * instead of being sent alone.
     */
    public final void retry(ImageLoadHost imageLoadHost) {
        this.getHandler().sendMessage(this.getHandler().obtainMessage(6, (Object) imageLoadHost));
    }

    /**
     * Removes the job from hunterMap and, unless its future was cancelled, adds it to the batch.
     * Only a job added while no flush is pending schedules message 7 for 200 ms later, and jobs
     * finishing in that window share the same flush. Example: jobs ending at 0, 50 and 180 ms
     * reach the main thread in one list at about 200 ms.
     */
    public final void finishHunter(ImageLoadHost imageLoadHost) {
        if (imageLoadHost.picasso.loggingEnabled) {
            PicassoUtils.buildParamString(imageLoadHost, "");
        }
        this.hunterMap.remove(imageLoadHost.key);
        if (!(imageLoadHost.future != null && imageLoadHost.future.isCancelled())) {
            this.batch.add(imageLoadHost);
            if (!this.getHandler().hasMessages(7)) {
                this.getHandler().sendEmptyMessageDelayed(7, 200L);
            }
        }
    }

    /**
     * Creates the dispatcher thread and handler lazily on first use, under a lock so two first
     * callers cannot start two threads.
     */
    public final DispatcherHandler getHandler() {
        if (this.dispatcher == null) {
            synchronized (this) {
                // The thread must be started and its looper ready before the Handler is built,
                // because a Handler needs a non-null Looper; waitUntilReady blocks the caller
                // until then.
                if (this.dispatcherThread == null) {
                    (this.dispatcherThread = new DispatcherThread()).start();
                    this.dispatcherThread.waitUntilReady();
                    this.dispatcher = new DispatcherHandler(this.dispatcherThread.getLooper(), this);
                }
            }
        }
        return this.dispatcher;
    }

    /**
     * HandlerThread that signals looper readiness through a private lock, letting getHandler block
     * until messages can be posted.
     */
    public static final class DispatcherThread extends HandlerThread {
        public final Object lock = new Object();

        public DispatcherThread() {
            super("Pic-Dispatcher", 10);
        }

        /**
         * Runs on the new thread just before its loop starts; waking waiters here pairs with the
         * wait in waitUntilReady.
         */
        @Override
        public final void onLooperPrepared() {
            synchronized (this.lock) {
                this.lock.notifyAll();
            }
        }

        /**
         * Re-checks the looper after every wakeup, so it returns only once getLooper is non-null.
         * An interrupt re-sets the thread's interrupt flag, and the wait then continues.
         */
        public final void waitUntilReady() {
            synchronized (this.lock) {
                while (this.getLooper() == null) {
                    try {
                        this.lock.wait();
                    }
                    catch (InterruptedException interruptedException) {
                        Thread.currentThread().interrupt();
                        interruptedException.toString();
                    }
                }
            }
        }
    }

    /**
     * Executes each dispatcher message on the dispatcher thread; message.what selects the
     * operation and message.obj carries the request, job, tag or value it needs.
     */
    public static final class DispatcherHandler extends Handler {
        public final Dispatcher dispatcher;

        public DispatcherHandler(final Looper looper, final Dispatcher dispatcher) {
            super(looper);
            this.dispatcher = dispatcher;
        }

        @Override
        public final void handleMessage(final Message message) {
            switch (message.what) {
                // Submit: a request whose tag is paused is parked by target and goes no further.
                case 1: {
                    final HostParam requestAction = (HostParam) message.obj;
                    final Dispatcher dispatcher = this.dispatcher;
                    if (dispatcher.pausedTags.contains(requestAction.tag)) {
                        dispatcher.targetActions.put(requestAction.getTarget(), requestAction);
                        if (requestAction.picasso.loggingEnabled) {
                            requestAction.param.toString();
                            Objects.toString(requestAction.tag);
                            final Charset charset = PicassoUtils.asciiCharset;
                        }
                        break;
                    }
                    // Merging: a running job with the same key takes the request as its primary if
                    // it has none, otherwise as an extra. An extra with a higher priority ordinal
                    // raises the job's priority, so the executor's queue serves it sooner.
                    final ImageLoadHost hunter = dispatcher.hunterMap.get(requestAction.key);
                    if (hunter != null && !requestAction.noMerge) {
                        final boolean log = hunter.picasso.loggingEnabled;
                        final ImageRequest request = requestAction.param;
                        if (hunter.primaryParam == null) {
                            hunter.primaryParam = requestAction;
                            if (log) {
                                if (hunter.extraParams != null && !hunter.extraParams.isEmpty()) {
                                    request.toString();
                                    PicassoUtils.buildParamString(hunter, "to ");
                                }
                                else {
                                    request.toString();
                                    final Charset charset = PicassoUtils.asciiCharset;
                                }
                            }
                        }
                        else {
                            if (hunter.extraParams == null) {
                                hunter.extraParams = new ArrayList<HostParam>(3);
                            }
                            hunter.extraParams.add(requestAction);
                            if (log) {
                                request.toString();
                                PicassoUtils.buildParamString(hunter, "to ");
                            }
                            final Priority priority = requestAction.param.priority;
                            if (priority.ordinal() > hunter.priority.ordinal()) {
                                hunter.priority = priority;
                            }
                        }
                        break;
                    }
                    else {
                        // New job: the executor is chosen by scheme, and a request with a null URI
                        // stays on the default executor.
                        Object netService = dispatcher.defaultService;
                        final Uri mUri = requestAction.param.uri;
                        if (mUri != null) {
                            final String mScheme = mUri.getScheme();
                            // remote images go to the network executor
                            if ("https".equals(mScheme) || "http".equals(mScheme) || "ajx.web3".equals(mScheme)) {
                                netService = dispatcher.networkService;
                            }
                        }
                        // A shut-down executor drops the request; nothing is stored for it.
                        if (((ExecutorService) netService).isShutdown()) {
                            if (requestAction.picasso.loggingEnabled) {
                                requestAction.param.toString();
                                final Charset charset = PicassoUtils.asciiCharset;
                            }
                            break;
                        }
                        else {
                            final Picasso picasso = requestAction.picasso;
                            final Object lock = ImageLoadHost.DECODE_LOCK;
                            final ImageRequest request = requestAction.param;
                            final List<RequestHandler> requestHandlers = picasso.requestHandlers;
                            ImageLoadHost newHunter = null;
                            for (int i = 0, size = requestHandlers.size(); i < size; i++) {
                                final RequestHandler requestHandler = requestHandlers.get(i);
                                if (requestHandler.canHandleRequest(request)) {
                                    newHunter = new ImageLoadHost(picasso, dispatcher, requestAction, requestHandler);
                                    break;
                                }
                            }
                            if (newHunter == null) {
                                // no registered handler accepts the request
                                newHunter = new ImageLoadHost(picasso, dispatcher, requestAction, ImageLoadHost.fallbackHandler);
                            }
                            // The future is kept on the job so later cancel, pause and retry steps
                            // can test or cancel it.
                            newHunter.future = ((ExecutorService) netService).submit(newHunter);
                            dispatcher.hunterMap.put(requestAction.key, newHunter);
                            // A fresh submission replaces any replay entry that an earlier failed
                            // network job left for the same target.
                            dispatcher.referenceMap.remove(requestAction.getTarget());
                            if (requestAction.picasso.loggingEnabled) {
                                requestAction.param.toString();
                                final Charset charset = PicassoUtils.asciiCharset;
                            }
                            return;
                        }
                    }
                }
                // Cancel: the request is detached from its job. The job itself is cancelled and
                // forgotten only when it has no primary or extra request left and cancel(false)
                // succeeds, which never interrupts a thread already running it.
                case 2: {
                    final HostParam imageAction3 = (HostParam) message.obj;
                    final Dispatcher dispatcher3 = this.dispatcher;
                    final String key = imageAction3.key;
                    final ImageLoadHost hunterHost = dispatcher3.hunterMap.get(key);
                    if (hunterHost != null) {
                        hunterHost.detach(imageAction3);
                        boolean shouldRemove = false;
                        if (hunterHost.primaryParam == null) {
                            if (hunterHost.extraParams != null && !hunterHost.extraParams.isEmpty()) {
                                shouldRemove = false;
                            }
                            else if (hunterHost.future != null && hunterHost.future.cancel(false)) {
                                shouldRemove = true;
                            }
                        }
                        if (shouldRemove) {
                            dispatcher3.hunterMap.remove(key);
                            if (imageAction3.picasso.loggingEnabled) {
                                imageAction3.param.toString();
                                final Charset charset = PicassoUtils.asciiCharset;
                            }
                        }
                    }
                    // The request is also removed from the paused and replay maps, so neither a
                    // resume nor a replay revives it.
                    if (dispatcher3.pausedTags.contains(imageAction3.tag)) {
                        dispatcher3.targetActions.remove(imageAction3.getTarget());
                        if (imageAction3.picasso.loggingEnabled) {
                            imageAction3.param.toString();
                            final Charset charset = PicassoUtils.asciiCharset;
                        }
                    }
                    final HostParam remove = dispatcher3.referenceMap.remove(imageAction3.getTarget());
                    if (remove != null && remove.picasso.loggingEnabled) {
                        remove.param.toString();
                        final Charset charset = PicassoUtils.asciiCharset;
                    }
                    break;
                }
                // Completion: removes the job by key and forwards it to the main thread as code 14
                // unless its future was cancelled.
                case 4: {
                    final ImageLoadHost hunter2 = (ImageLoadHost) message.obj;
                    final Dispatcher dispatcher6 = this.dispatcher;
                    dispatcher6.hunterMap.remove(hunter2.key);
                    final boolean cancelled;
                    cancelled = hunter2.future != null && hunter2.future.isCancelled();
                    if (!cancelled) {
                        dispatcher6.mainThreadHandler.sendMessage(dispatcher6.mainThreadHandler.obtainMessage(14, hunter2));
                        if (hunter2.picasso.loggingEnabled) {
                            PicassoUtils.buildParamString(hunter2, "");
                        }
                    }
                    if (hunter2.picasso.loggingEnabled) {
                        PicassoUtils.buildParamString(hunter2, "");
                    }
                    break;
                }
                // Retry decision after a failed load; a cancelled job is dropped with no further
                // bookkeeping.
                case 5: {
                    final Dispatcher dispatcher4 = this.dispatcher;
                    final ImageLoadHost hunter3 = (ImageLoadHost) message.obj;
                    final boolean cancelled2;
                    cancelled2 = (hunter3.future != null && hunter3.future.isCancelled());
                    if (cancelled2) {
                        break;
                    }
                    // The executor follows the primary request's scheme or, when there is no
                    // primary or it has no URI, the scheme of the last extra request.
                    Object networkHandler = dispatcher4.defaultService;
                    final HostParam mainAction = hunter3.primaryParam;
                    Uri uri2;
                    if (mainAction != null && (uri2 = mainAction.param.uri) != null) {
                        final String scheme = uri2.getScheme();
                        if ("https".equals(scheme) || "http".equals(scheme) || "ajx.web3".equals(scheme)) {
                            networkHandler = dispatcher4.networkService;
                        }
                    }
                    else if (hunter3.extraParams != null && !hunter3.extraParams.isEmpty()) {
                        final int lastIndex = hunter3.extraParams.size() - 1;
                        if (lastIndex >= 0) {
                            final Uri lastUri = ((HostParam) hunter3.extraParams.get(lastIndex)).param.uri;
                            final String scheme2 = lastUri == null ? null : lastUri.getScheme();
                            if ("https".equals(scheme2) || "http".equals(scheme2) || "ajx.web3".equals(scheme2)) {
                                networkHandler = dispatcher4.networkService;
                            }
                        }
                    }
                    // If that executor is shut down, the job is finished into the batch instead of
                    // being resubmitted.
                    if (((ExecutorService) networkHandler).isShutdown()) {
                        dispatcher4.finishHunter(hunter3);
                        break;
                    }
                    final Context context = dispatcher4.context;
                    final Charset charset = PicassoUtils.asciiCharset;
                    final ConnectivityManager manager = (ConnectivityManager) context.getSystemService("connectivity");
                    if (manager == null) {
                        break;
                    }
                    final NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
                    final boolean connected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
                    boolean shouldRetry = false;
                    // Each retry spends one unit of retryCount before the handler is asked. With
                    // retryCount 2, the first two failures can be retried and the third finishes
                    // the job.
                    if (hunter3.retryCount > 0) {
                        hunter3.retryCount--;
                        shouldRetry = hunter3.requestHandler.shouldRetry(activeNetworkInfo);
                    }
                    final boolean isNetworkRequest = hunter3.requestHandler.isNetworkRequest();
                    // When no retry is allowed, the job is finished. For a network handler, every
                    // attached request with a live target is marked willReplay and stored in
                    // referenceMap by target.
                    if (!shouldRetry) {
                        dispatcher4.finishHunter(hunter3);
                        if (isNetworkRequest) {
                            final HostParam imageAction2 = hunter3.primaryParam;
                            if (imageAction2 != null) {
                                final Object target = imageAction2.getTarget();
                                if (target != null) {
                                    imageAction2.willReplay = true;
                                    dispatcher4.referenceMap.put(target, imageAction2);
                                }
                            }
                            if (hunter3.extraParams != null) {
                                final ArrayList<HostParam> actions = hunter3.extraParams;
                                for (int size = actions.size(), i = 0; i < size; ++i) {
                                    final HostParam imageAction3 = actions.get(i);
                                    final Object target2 = imageAction3.getTarget();
                                    if (target2 != null) {
                                        imageAction3.willReplay = true;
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
                        if (connected) {
                            if (hunter3.picasso.loggingEnabled) {
                                PicassoUtils.buildParamString(hunter3, "");
                            }
                            // A ContentLengthException failure adds the NO_CACHE bit to the job's
                            // networkPolicy before it is resubmitted.
                            if (hunter3.exception instanceof NetworkRequestHandler.ContentLengthException) {
                                final ImageLoadHost imageLoadHost = hunter3;
                                imageLoadHost.networkPolicy |= NetworkPolicy.NO_CACHE.code;
                            }
                            // The new future replaces the old one, so cancel checks see the
                            // running attempt.
                            hunter3.future = ((ExecutorService) networkHandler).submit(hunter3);
                            break;
                        }
                        // A retry was allowed but no network is connected, so the job is finished
                        // and its requests are kept for replay just as in the no-retry path.
                        dispatcher4.finishHunter(hunter3);
                        if (isNetworkRequest) {
                            final HostParam imageAction4 = hunter3.primaryParam;
                            if (imageAction4 != null) {
                                final Object target3 = imageAction4.getTarget();
                                if (target3 != null) {
                                    imageAction4.willReplay = true;
                                    dispatcher4.referenceMap.put(target3, imageAction4);
                                }
                            }
                            if (hunter3.extraParams != null) {
                                final ArrayList<HostParam> actions2 = hunter3.extraParams;
                                for (int size2 = actions2.size(), j = 0; j < size2; ++j) {
                                    final HostParam imageAction5 = actions2.get(j);
                                    final Object target4 = imageAction5.getTarget();
                                    if (target4 != null) {
                                        imageAction5.willReplay = true;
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
                // Code 6 from retry(): the job goes straight into the batch.
                case 6: {
                    this.dispatcher.finishHunter((ImageLoadHost) message.obj);
                    break;
                }
                // Flush: the batch is copied before clearing, so the main thread owns its list
                // while later jobs start a new batch; an empty batch still sends an empty list.
                case 7: {
                    final Dispatcher dispatcher5 = this.dispatcher;
                    final ArrayList<ImageLoadHost> list = new ArrayList<ImageLoadHost>(dispatcher5.batch);
                    dispatcher5.batch.clear();
                    dispatcher5.mainThreadHandler.sendMessage(dispatcher5.mainThreadHandler.obtainMessage(8, (Object) list));
                    if (!list.isEmpty() && list.get(0).picasso.loggingEnabled) {
                        final StringBuilder sb = new StringBuilder();
                        for (final ImageLoadHost imageLoadHost2 : list) {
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
                // Pause a tag, only when it was not already paused. For each job, requests with
                // that tag are detached and parked by target. Tags are compared by calling equals
                // on each request's tag, so those tags must be non-null.
                case 11: {
                    final Object targetAction = message.obj;
                    final Dispatcher dispatcher7 = this.dispatcher;
                    if (dispatcher7.pausedTags.add(targetAction)) {
                        // The iterator lets jobs left without requests be removed during the walk
                        // without a ConcurrentModificationException.
                        final Iterator<ImageLoadHost> iterator = dispatcher7.hunterMap.values().iterator();
                        while (iterator.hasNext()) {
                            final ImageLoadHost hunter4 = iterator.next();
                            final boolean log2 = hunter4.picasso.loggingEnabled;
                            final HostParam mAction = hunter4.primaryParam;
                            final ArrayList<HostParam> imageActions = hunter4.extraParams;
                            final boolean shouldCancel = imageActions != null && !imageActions.isEmpty();
                            // Jobs with no requests at all are skipped untouched.
                            if (mAction == null && !shouldCancel) {
                                continue;
                            }
                            if (mAction != null && mAction.tag.equals(targetAction)) {
                                hunter4.detach(mAction);
                                dispatcher7.targetActions.put(mAction.getTarget(), mAction);
                                if (log2) {
                                    mAction.param.toString();
                                    Objects.toString(targetAction);
                                    final Charset charset = PicassoUtils.asciiCharset;
                                }
                            }
                            if (shouldCancel) {
                                for (int size3 = imageActions.size(), k = size3 - 1; k >= 0; --k) {
                                    final HostParam imageAction6 = imageActions.get(k);
                                    if (imageAction6.tag.equals(targetAction)) {
                                        hunter4.detach(imageAction6);
                                        dispatcher7.targetActions.put(imageAction6.getTarget(), imageAction6);
                                        if (log2) {
                                            imageAction6.param.toString();
                                            Objects.toString(targetAction);
                                            final Charset charset = PicassoUtils.asciiCharset;
                                        }
                                    }
                                }
                            }
                            // A job emptied by the pause is cancelled without interruption and
                            // removed from hunterMap only if the cancel succeeds.
                            boolean cancel = false;
                            if (hunter4.primaryParam == null) {
                                if (hunter4.extraParams != null && !hunter4.extraParams.isEmpty()) {
                                    cancel = false;
                                }
                                else if (hunter4.future != null && hunter4.future.cancel(false)) {
                                    cancel = true;
                                }
                            }
                            if (cancel) {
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
                // Resume a tag, only if it was paused. Every parked request with that tag is taken
                // out of targetActions and sent in one list as code 13; if none match, nothing is
                // sent.
                case 12: {
                    final Object targetActionResume = message.obj;
                    final Dispatcher dispatcher8 = this.dispatcher;
                    if (dispatcher8.pausedTags.remove(targetActionResume)) {
                        List<HostParam> list2 = null;
                        final Iterator<HostParam> iterator3 = dispatcher8.targetActions.values().iterator();
                        while (iterator3.hasNext()) {
                            final HostParam imageAction7 = iterator3.next();
                            if (imageAction7.tag.equals(targetActionResume)) {
                                if (list2 == null) {
                                    list2 = new ArrayList<HostParam>();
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
                // Sets the running job for this request's key to LOW priority; a key with no job
                // is ignored.
                case 15: {
                    final HostParam priorityAction = (HostParam) message.obj;
                    final ImageLoadHost priorityHunter = this.dispatcher.hunterMap.get(priorityAction.key);
                    if (priorityHunter != null) {
                        priorityHunter.priority = Priority.LOW;
                    }
                    break;
                }
                // Resizes the network pool from arg1 (core) and arg2 (maximum), only when it is a
                // PicassoExecutor. A pair with max below core is ignored, and a core of 0 or less
                // is left unchanged. The maximum is applied only if it is positive and not below
                // the current core. Example: 3 and 8 set core 3 and max 8; 0 and 4 with a current
                // core of 5 change nothing.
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
                        if (maxSize < executor.getCorePoolSize() || maxSize <= 0) {
                            break;
                        }
                        executor.setMaximumPoolSize(maxSize);
                    }
                    break;
                }
                // obj carries the new limit as an Integer; unboxing a null would throw on the
                // dispatcher thread.
                case 17: {
                    final int memoryLimit = (Integer) message.obj;
                    final CacheStore<CacheEntry> cache = this.dispatcher.cache;
                    if (cache != null) {
                        cache.resize(memoryLimit);
                    }
                    break;
                }
                default: {
                    // Unknown message codes are rethrown on Picasso.HANDLER rather than on the
                    // dispatcher thread, so they crash there.
                    Picasso.HANDLER.post((Runnable) new UnknownMessageRunnable(message));
                }
            }
        }

        /**
         * Holds the unknown message so its code appears in the exception text.
         */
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
