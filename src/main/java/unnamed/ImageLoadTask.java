/*
 * Loads one bitmap for a cache key and gathers every ImageRequest that shares that key. The first
 * request fills request, later ones go into requests, and priority follows the highest
 * DecodeFormat ordinal among them. create picks the first NetworkRule from the engine that accepts
 * the request options, falling back to a rule that accepts any options; the chosen rule also sets
 * the retry budget. run reports the outcome to the TaskDispatcher: I/O and status-code failures go
 * to dispatchRetry, other failures to dispatchFailed, with the cause kept in exception.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public class ImageLoadTask implements Runnable {
    public ImageRequestOptions mediaInfo;
    public final ImageEngine engine;
    public final ImageStats imageError;
    public final NetworkRule networkRule;
    public final TaskDispatcher loader;
    public final ImageTransformation transformation;
    public final String key;
    public final int width;
    public ImageEngine.DecodeFormat priority;

    public int height;
    /**
     * Starts at the chosen rule's getMaxRetries() and is lowered only by retry, which never takes
     * it below zero.
     */
    public int retriesLeft;
    public Exception exception;
    public Bitmap bitmap;
    public ImageRequest request;
    public List<ImageRequest> requests;

    public ImageEngine.DataSource dataSource;

    public static final Object lock = new Object();
    public Future<?> future;

    public static final ThreadLocal<StringBuilder> threadName = new ThreadLocal<StringBuilder>() {
        @Override
        public StringBuilder initialValue() {
            return new StringBuilder("ImageLoader-");
        }
    };

    /**
     * Counts every task ever constructed; nothing in this class decrements it.
     */
    public static final AtomicInteger instanceCount;
    public static final NetworkRule defaultPolicy;

    static {
        instanceCount = new AtomicInteger();

        // The fallback rule's check returns true for any options, so create always gets a rule
        // even when none of the engine's rules match.
        defaultPolicy = new NetworkRule() {
            @Override
            public boolean check(ImageRequestOptions taskInfo) {
                return true;
            }
        };
    }

    public static ImageLoadTask create(ImageEngine engine, TaskDispatcher loader,
                                       ImageTransformation transformation, ImageStats imageError, ImageRequest request) {
        ImageRequestOptions item = request.getRequestOptions();

        List<NetworkRule> policies = engine.networkRules;
        final int size = policies.size();
        // The order of engine.networkRules matters because the first match wins; if rules A and B
        // both accept the options, A is used.
        for (int i = 0; i < size; i++) {
            NetworkRule policy = policies.get(i);
            if (policy.check(item)) {
                return new ImageLoadTask(engine,
                        loader, transformation, imageError, request, policy);
            }
        }

        return new ImageLoadTask(engine,
                loader,
                transformation, imageError,
                request, defaultPolicy);
    }

    public ImageLoadTask(ImageEngine engine, TaskDispatcher loader,
                         ImageTransformation transformation, ImageStats imageError,
                         ImageRequest request, NetworkRule policy) {

        instanceCount.incrementAndGet();
        this.engine = engine;
        this.loader = loader;
        this.transformation = transformation;
        this.imageError = imageError;
        this.request = request;

        key = request.getKey();
        request.getRequestOptions();
        // Priority starts from the first request's format and only changes when requests are added
        // or removed.
        priority = request.getDecodeFormat();
        width = request.getWidth();
        height = request.getHeight();

        networkRule = policy;
        retriesLeft = policy.getMaxRetries();
    }

    @Override
    public void run() {
        try {
            loadOnSuccess();
        } catch (HttpImageLoader.HttpLoadFailException httpLoadFailException) {
            // A cache-only HTTP failure with response code 504 is still reported as failed, but
            // exception is not assigned for it.
            if (!httpLoadFailException.cacheOnly || httpLoadFailException.responseCode != 504) {
                this.exception = httpLoadFailException;
            }
            loader.dispatchFailed(this);
        } catch (StreamLoader.StateCodeException stateCodeException) {
            // Status-code and I/O failures go to the retry path; the dispatcher decides through
            // retry() whether another attempt happens.
            this.exception = stateCodeException;
            loader.dispatchRetry(this);
        } catch (IOException e1) {
            this.exception = e1;
            loader.dispatchRetry(this);
        } catch (OutOfMemoryError e1) {
            // On out-of-memory, a dump of the ImageStats snapshot becomes the message of the
            // recorded exception, so the failure carries the memory state.
            StringWriter sw = new StringWriter();
            imageError.createSnapshot().dumpStats(new PrintWriter(sw));
            this.exception = new RuntimeException(sw.toString(), e1);
            loader.dispatchFailed(this);
        } catch (Exception e) {
            exception = e;
            loader.dispatchFailed(this);
        } finally {
            // Whatever the outcome, the worker thread is renamed to the idle name.
            Thread.currentThread().setName("ImageLoader-Idle");
        }

        if (exception != null && engine != null) {
            if (engine.debugEnabled) {
            }
        }
    }

    // Declares the checked failures that run() handles.
    private void loadOnSuccess() throws Exception {
        fail(mediaInfo);
    }


    public static void fail(ImageRequestOptions item) {
        item.getSubtitle();
        throw null;
    }

    public ImageRequest getRequest() {
        return request;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * The result starts at LOW, takes the primary request's format, then raises it to any higher
     * ordinal among the extra requests. For example, a primary at ordinal 1 with extras at 0 and 2
     * gives ordinal 2. With no requests attached, LOW is returned.
     */
    public final ImageEngine.DecodeFormat computePriority() {
        ImageEngine.DecodeFormat newPriority = ImageEngine.DecodeFormat.LOW;
        boolean hasMultiple = requests != null && !requests.isEmpty();
        boolean hasAtLeastOne = request != null || hasMultiple;
        if (!hasAtLeastOne) {
            return newPriority;
        }

        if (request != null) {
            newPriority = request.getDecodeFormat();
        }

        if (hasMultiple) {
            final int size = requests.size();
            for (int i = 0; i < size; i++) {
                ImageEngine.DecodeFormat requestPriority = requests.get(i).getDecodeFormat();
                if (requestPriority.ordinal() > newPriority.ordinal()) {
                    newPriority = requestPriority;
                }
            }
        }

        return newPriority;
    }


    public ImageEngine.DataSource getLoadPriority() {
        return dataSource;
    }

    public Exception getException() {
        return exception;
    }

    /**
     * Cancelling is refused while any request is still attached. cancel(false) does not interrupt
     * a load already running, and true is returned only when the future accepts the cancellation.
     */
    public boolean cancelTask() {
        if (request != null || (requests != null && !requests.isEmpty())) {
            return false;
        }

        if (future != null) {
            if (future.cancel(false)) {
                return true;
            }
        }

        return false;
    }

    public boolean isCancelled() {
        return future != null && future.isCancelled();
    }

    public void addRequest(ImageRequest request) {
        boolean isDebug = engine.debugEnabled;
        ImageRequestOptions requestMediaInfo = request.requestOptions;
        // The first request fills the empty primary slot and returns early without touching
        // priority; later requests go into the lazily created list.
        if (this.request == null) {
            this.request = request;

            if (isDebug) {
                final List<ImageRequest> mediaInfos = requests;

                if (mediaInfos == null || mediaInfos.isEmpty()) {
                    requestMediaInfo.describe();
                } else {
                    requestMediaInfo.describe();
                }
            }

            return;
        }

        if (requests == null) {
            requests = new ArrayList<>(3);
        }

        requests.add(request);

        if (isDebug) {
            requestMediaInfo.describe();
        }

        final ImageEngine.DecodeFormat newPriority = request.getDecodeFormat();
        // Priority is only raised here, never lowered.
        if (newPriority.ordinal() > priority.ordinal()) {
            this.priority = newPriority;
        }
    }

    public String getKey() {
        return key;
    }

    public void removeRequest(ImageRequest request) {
        boolean bRemove = false;
        // The primary slot is matched by identity, while the list removal uses equals.
        if (this.request == request) {
            this.request = null;
            bRemove = true;
        } else {
            if (requests != null) {
                bRemove = requests.remove(request);
            } else {
                bRemove = false;
            }
        }

        if (bRemove) {
            final ImageEngine.DecodeFormat newPriority = request.getDecodeFormat();

            // Recomputing is needed only when the removed request had the current priority,
            // because only then can the maximum drop. For example, with priority at ordinal 2,
            // removing an ordinal-0 request leaves it unchanged.
            if (newPriority == priority) {
                priority = computePriority();
            }
        }

        // The debug description runs even when nothing was removed.
        final boolean isDebug = engine.debugEnabled;
        if (isDebug) {
            request.requestOptions.describe();
        }
    }

    public ImageRequestOptions getMediaInfo() {
        return this.mediaInfo;
    }

    public ImageEngine getEngine() {
        return engine;
    }

    public List<ImageRequest> getRequests() {
        return requests;
    }

    public boolean retry(boolean isExternallyCirculate, NetworkInfo networkInfo) {
        // Each call spends one retry before asking the rule about the network. With a budget of 2,
        // the third call returns false without consulting the rule.
        if (retriesLeft <= 0) {
            return false;
        }
        --retriesLeft;
        return networkRule.acceptsNetwork(isExternallyCirculate, networkInfo);
    }

    public int getRetryCount() {
        return this.retriesLeft;
    }

    public ImageEngine.DecodeFormat getPriority() {
        return priority;
    }

    public boolean shouldRetryNetwork() {
        // The answer comes straight from the rule's shouldSkip.
        return networkRule.shouldSkip();
    }


}
