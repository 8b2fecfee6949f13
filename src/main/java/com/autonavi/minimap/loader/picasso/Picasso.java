package com.autonavi.minimap.loader.picasso;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.amap.api.services.a.DeferredImageViewRequest;
import com.amap.api.services.support.CacheEntry;
import com.amap.api.services.support.HostParam;
import com.amap.api.services.support.ImageLoadHost;
import com.amap.api.services.support.ImageLoadResult;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

import unnamed.CacheStore;
import unnamed.ImageDownloader;
import unnamed.KeyedImageStore;

/**
 * The image loader: holds the request handlers, caches and dispatcher, keeps one action per
 * target, and hands the dispatcher's results to their actions on the main thread.
 */
public class Picasso {
    /**
     * Main-thread handler of every loader: 8 is a batch of finished hunters, 13 a list of actions
     * whose tag resumed, 14 one finished hunter.
     */
    public static final Handler HANDLER = new MainThreadHandler(Looper.getMainLooper());

    public final Context context;
    /** Set once the dispatcher is built; until then nothing is loaded. */
    public boolean enabled;
    public List<RequestHandler> requestHandlers;
    public Dispatcher dispatcher;
    public ImageDownloader downloader;
    public Executor executor;
    public final Map<Object, HostParam> targetToAction = new WeakHashMap<>();
    public final Map<ImageView, DeferredImageViewRequest> targetToDeferredRequestCreator = new WeakHashMap<>();
    public CacheStore<CacheEntry> memoryCache;
    public KeyedImageStore diskCache;
    public boolean indicatorsEnabled;
    public volatile boolean loggingEnabled;
    public boolean shutdown;

    public Picasso(Context context) {
        this.context = context;
    }

    /**
     * Makes the action the only one of its target, cancelling the one it replaces, and submits it.
     */
    public void enqueueAndSubmit(HostParam action) {
        Object target = action.getTarget();
        if (target != null && targetToAction.get(target) != action) {
            cancelExistingRequest(target);
            targetToAction.put(target, action);
        }
        submit(action);
    }

    public void submit(HostParam action) {
        if (dispatcher != null) {
            dispatcher.getHandler().sendMessage(dispatcher.getHandler().obtainMessage(1, action));
        }
    }

    /**
     * Cancels the action of the target and, for an image view, the request waiting for its layout.
     */
    public void cancelExistingRequest(Object target) {
        PicassoUtils.assertMainThread();
        HostParam action = targetToAction.remove(target);
        if (action != null) {
            action.cancel();
            if (dispatcher != null) {
                dispatcher.getHandler().sendMessage(dispatcher.getHandler().obtainMessage(2, action));
            }
        }
        if (target instanceof ImageView) {
            DeferredImageViewRequest deferred = targetToDeferredRequestCreator.remove(target);
            if (deferred != null) {
                deferred.creator.tag = null;
                deferred.callback = null;
                View view = deferred.target.get();
                if (view != null) {
                    ViewTreeObserver observer = view.getViewTreeObserver();
                    if (observer.isAlive()) {
                        observer.removeOnPreDrawListener(deferred);
                    }
                }
            }
        }
    }

    /**
     * Hands the hunter's result, or its error, to the first action and to every joined one.
     */
    public void complete(ImageLoadHost hunter) {
        HostParam single = hunter.primaryParam;
        List<HostParam> joined = hunter.extraParams;
        boolean hasJoined = joined != null && !joined.isEmpty();
        if (single == null && !hasJoined) {
            return;
        }
        ImageLoadResult result = hunter.result;
        Exception exception = hunter.exception;
        if (single != null) {
            deliverAction(result, single, exception);
        }
        if (hasJoined) {
            for (int i = 0, n = joined.size(); i < n; i++) {
                deliverAction(result, joined.get(i), exception);
            }
        }
    }

    /**
     * A paused action whose tag resumed is submitted again.
     */
    public void resumeAction(HostParam action) {
        if (!action.isCancelled()) {
            enqueueAndSubmit(action);
        }
    }

    private void deliverAction(ImageLoadResult result, HostParam action, Exception exception) {
        if (action.isCancelled()) {
            return;
        }
        if (!action.willReplay) {
            targetToAction.remove(action.getTarget());
        }
        if (result != null) {
            action.complete(result, result.callback);
        } else {
            action.error(exception);
        }
    }

    public static final class MainThreadHandler extends Handler {
        public MainThreadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 8: {
                    List<?> batch = (List<?>) msg.obj;
                    for (int i = 0, n = batch.size(); i < n; i++) {
                        ImageLoadHost hunter = (ImageLoadHost) batch.get(i);
                        hunter.picasso.complete(hunter);
                    }
                    break;
                }
                case 13: {
                    List<?> actions = (List<?>) msg.obj;
                    for (int i = 0, n = actions.size(); i < n; i++) {
                        HostParam action = (HostParam) actions.get(i);
                        action.picasso.resumeAction(action);
                    }
                    break;
                }
                case 14: {
                    ImageLoadHost hunter = (ImageLoadHost) msg.obj;
                    hunter.picasso.complete(hunter);
                    break;
                }
                default:
                    throw new AssertionError("Unknown handler message received: " + msg.what);
            }
        }
    }
}
