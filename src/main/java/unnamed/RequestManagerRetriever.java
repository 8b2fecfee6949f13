/*
 * Hands out a RequestManager for a Context, tied to the lifecycle of the nearest host when one can
 * be used. getRequestManager dispatches on context type and thread. On the main thread, an
 * Activity or FragmentActivity gets a manager stored on a headless fragment, added under
 * FRAGMENT_TAG to that activity's fragment manager. Other cases, including background threads and
 * Application contexts, share one lazily built application-wide manager. Fragment commits run
 * later, so each new fragment is parked in a pending map keyed by its fragment manager, and a
 * main-looper message removes the entry afterwards. Repeat calls before then therefore reuse the
 * same fragment. All managers are built through the pluggable factory.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;


import java.util.HashMap;
import java.util.Map;

/**
 * Creates new {@link RequestManager}s or retrieves existing ones for contexts, activities and fragment managers.
 */
public class RequestManagerRetriever implements Handler.Callback {

    /**
     * Builds a manager from the Glide instance, a lifecycle to follow, a source and the context.
     * The constructor falls back to DEFAULT_FACTORY when it receives null.
     */
    public interface RequestManagerFactory {
        @NonNull
        RequestManager build(
                @NonNull Glide glide,
                @NonNull RequestLifecycle lifecycle,
                @NonNull RequestManagerSource requestManagerSource,
                @NonNull Context context);
    }

    public static final RequestManagerFactory DEFAULT_FACTORY =
            new RequestManagerFactory() {
                @NonNull
                @Override
                public RequestManager build(
                        @NonNull Glide glide,
                        @NonNull RequestLifecycle lifecycle,
                        @NonNull RequestManagerSource requestManagerSource,
                        @NonNull Context context) {
                    return new RequestManager(glide, lifecycle, requestManagerSource, context);
                }
            };

    /**
     * Holds fragments that were added but whose transaction may not have run yet, when
     * findFragmentByTag cannot see them. Entries leave through the ID_REMOVE_FRAGMENT_MANAGER
     * message.
     */
    @VisibleForTesting
    public final Map<FragmentManager, RequestManagerFragment> pendingRequestManagerFragments = new HashMap<>();

    /**
     * The support-library counterpart of pendingRequestManagerFragments. Entries leave through the
     * ID_REMOVE_SUPPORT_FRAGMENT_MANAGER message.
     */
    @VisibleForTesting
    public final Map<androidx.fragment.app.FragmentManager, SupportRequestManagerFragment>
            pendingSupportRequestManagerFragments = new HashMap<>();

    /**
     * Message codes that handleMessage switches on. The two must differ, since each selects which
     * pending map to clear.
     */
    private static final int ID_REMOVE_FRAGMENT_MANAGER = 1;

    private static final int ID_REMOVE_SUPPORT_FRAGMENT_MANAGER = 2;

    /**
     * Tag used both to add the headless fragment and to find it again, which keeps at most one
     * such fragment per fragment manager once committed.
     */
    private static final String FRAGMENT_TAG = "com.bumptech.glide.manager";

    public final RequestManagerFactory factory;

    /**
     * Main thread handler to handle cleaning up pending fragment maps.
     */
    public final Handler handler;
    /**
     * Chosen once at construction. It is told about each activity just before a fragment-backed
     * manager is made for it.
     */
    public final ActivityMonitor connectivityMonitorFactory;

    private final ArrayMap<View, Fragment> tempViewToSupportFragment = new ArrayMap<>();
    private final ArrayMap<View, android.app.Fragment> tempViewToFragment = new ArrayMap<>();
    private final Bundle tempBundle = new Bundle();

    /**
     * Built at most once by getApplicationManager. It is volatile so the double-checked lock
     * publishes a fully constructed manager to other threads.
     */
    public volatile RequestManager rootRequestManager;

    @Nullable
    public static Activity findActivity(@NonNull Context context) {
        // Unwraps ContextWrapper layers recursively until an Activity turns up. A chain ending in
        // a non-wrapper context, such as an Application's base, yields null.
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            return findActivity(contextWrapper.getBaseContext());
        } else {
            return null;
        }
    }

    public RequestManagerRetriever(@Nullable RequestManagerFactory factory, LoaderFeatureFlags registry) {
        this.factory = (factory != null) ? factory : DEFAULT_FACTORY;
        // Bound to the main looper, so pending-map removals run on the same thread where the
        // main-thread paths add entries.
        handler = new Handler(Looper.getMainLooper(), this /* Callback */);
        connectivityMonitorFactory = createConnectivityMonitorFactory(registry);
    }

    public static ActivityMonitor createConnectivityMonitorFactory(LoaderFeatureFlags registry) {
        // When first-frame watching is unsupported or disabled, a no-op hook is used whatever the
        // registry holds. Otherwise, the presence of ThreadPoolHolder in the registry selects the
        // receiver-based monitor.
        if (!FirstFrameWatchFlags.supported || !FirstFrameWatchFlags.enabled) {
            return new NoopActivityHook();
        }
        return registry.contains(ImageLoaderBuilder.ThreadPoolHolder.class)
                ? new ReceiverActivityMonitor()
                : new SimpleActivityMonitor();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void assertNotDestroyed(@NonNull Activity activity) {
        // isDestroyed exists only from API 17, so older devices skip the check and never throw
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            throw new IllegalArgumentException("You cannot start a load for a destroyed activity");
        }
    }

    @SuppressWarnings("deprecation")
    @NonNull
    @Deprecated
    public RequestManagerFragment getRequestManagerFragment(android.app.Activity a) {
        android.app.FragmentManager fragmentManager = a.getFragmentManager();
        return getOrCreateRequestManagerFragment(fragmentManager, /*parentHint=*/ null);
    }

    @NonNull
    public final RequestManagerFragment getOrCreateRequestManagerFragment(@NonNull android.app.FragmentManager fm, @Nullable android.app.Fragment parentHint) {
        // Lookup order is committed fragment by tag, then the pending map, then a new fragment.
        // Two calls before the commit runs thus get the same fragment, not two.
        RequestManagerFragment current = (RequestManagerFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (current == null) {
            current = pendingRequestManagerFragments.get(fm);
            if (current == null) {
                current = new RequestManagerFragment();
                current.setParentFragmentHint(parentHint);
                pendingRequestManagerFragments.put(fm, current);
                fm.beginTransaction().add(current, FRAGMENT_TAG).commitAllowingStateLoss();
                // Posted after the commit, so on the main looper it runs once the transaction has
                // executed. By then findFragmentByTag finds the fragment and the pending entry is
                // no longer needed.
                handler.obtainMessage(ID_REMOVE_FRAGMENT_MANAGER, fm).sendToTarget();
            }
        }
        return current;
    }

    @SuppressWarnings("deprecation")
    @Deprecated
    @NonNull
    public final RequestManager createRequestManager(
            @NonNull Context context,
            @NonNull android.app.FragmentManager fm,
            @Nullable android.app.Fragment parentHint,
            boolean isParentVisible) {

        RequestManagerFragment current = getOrCreateRequestManagerFragment(fm, parentHint);
        // A manager already stored on the fragment is reused, so repeat calls for one fragment
        // manager return the same RequestManager.
        RequestManager requestManager = current.o0oo00oo();
        if (requestManager == null) {
            Glide glide = Glide.get(context);

            // The factory receives current.o00oo() and current.o00o00oo() in its lifecycle and
            // source positions.
            requestManager =
                    factory.build(
                            glide, current.o00oo(), current.o00o00oo(), context);


            // When isParentVisible is false, the manager is stored on the fragment without onStart
            // being called here.
            if (isParentVisible) {
                requestManager.onStart();
            }

            current.setRequestManager(requestManager);
        }

        return requestManager;
    }

    public static boolean isActivityAlive(Context context) {
        Activity activity = findActivity(context);
        // A context with no Activity counts as alive. For example, an Application context unwraps
        // to null, so the result is true.
        return activity == null || !activity.isFinishing();
    }

    @Override
    public boolean handleMessage(android.os.Message message) {
        Object key;
        Object removed;
        boolean handled = true;
        // Returns true for both removal codes even when nothing was removed. Any other code
        // returns false, so the Handler processes it itself.
        switch (message.what) {
            case ID_REMOVE_FRAGMENT_MANAGER:
                key = (FragmentManager) message.obj;
                removed = pendingRequestManagerFragments.remove(key);
                break;
            case ID_REMOVE_SUPPORT_FRAGMENT_MANAGER:
                key = (androidx.fragment.app.FragmentManager) message.obj;
                removed = pendingSupportRequestManagerFragments.remove(key);
                break;
            default:
                handled = false;
                key = null;
                removed = null;
                break;
        }
        if (handled && removed == null && Log.isLoggable("RMRetriever", Log.WARN)) {
            // The message is built but not logged.
            String warning = "Failed to remove expected request manager fragment, manager: " + key;
        }
        return handled;
    }

    @NonNull
    public RequestManager getRequestManager(@NonNull Context context) {
        if (context == null) {
            throw new IllegalArgumentException("You cannot start a load on a null Context");
        } else if (ImageLoaderThreadUtil.isOnMainThread() && !(context instanceof Application)) {
            // FragmentActivity is tested before Activity because it is a subclass and takes the
            // support fragment manager path.
            if (context instanceof FragmentActivity) {
                return getFragmentActivityManager((FragmentActivity) context);
            } else if (context instanceof Activity) {
                return getActivityRequestManager((Activity) context);
            } else if (context instanceof ContextWrapper
                    && ((ContextWrapper) context).getBaseContext().getApplicationContext() != null) {
                // Strips one wrapper layer and recurses, so a wrapped Activity still gets its own
                // activity-scoped manager.
                return getRequestManager(((ContextWrapper) context).getBaseContext());
            }
        }

        return getApplicationManager(context);
    }

    @NonNull
    public RequestManager getActivityRequestManager(@NonNull Activity a) {
        // Off the main thread the activity is not used, and the application-wide manager is
        // returned instead.
        if (ImageLoaderThreadUtil.isOnBackgroundThread()) {
            return getRequestManager(a.getApplicationContext());
        } else {
            if (a instanceof FragmentActivity) {
                return getFragmentActivityManager((FragmentActivity) a);
            } else {
                // A destroyed activity throws before any fragment is added to it.
                assertNotDestroyed(a);
                connectivityMonitorFactory.onAttach(a);

                android.app.FragmentManager fm = a.getFragmentManager();
                // isActivityAlive supplies isParentVisible, so an activity that is not finishing
                // gets a manager started at once.
                return createRequestManager(a, fm, /*parentHint=*/ null, isActivityAlive(a));
            }
        }
    }

    @NonNull
    public final RequestManager getApplicationManager(@NonNull Context context) {
        // The unlocked read skips synchronisation once the manager exists. The second check inside
        // the lock stops two racing threads from both building one.
        if (rootRequestManager == null) {
            synchronized (this) {
                if (rootRequestManager == null) {
                    // The application context is used throughout, so the root manager never holds
                    // on to the context it was first asked with.
                    Glide glide = Glide.get(context.getApplicationContext());
                    rootRequestManager =
                            factory.build(
                                    glide,
                                    new LifecycleDispatcher(),
                                    new EmptyTreeNode(),
                                    context.getApplicationContext());
                }
            }
        }

        return rootRequestManager;
    }

    @NonNull
    public RequestManager getFragmentActivityManager(@NonNull FragmentActivity activity) {
        // Same background-thread fallback as getActivityRequestManager, to the application-wide
        // manager.
        if (ImageLoaderThreadUtil.isOnBackgroundThread()) {
            return getRequestManager(activity.getApplicationContext());
        } else {
            assertNotDestroyed(activity);
            connectivityMonitorFactory.onAttach(activity);

            androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
            return createSupportRequestManager(activity, fm, /*parentHint=*/null, isActivityAlive(activity));
        }
    }

    @NonNull
    public SupportRequestManagerFragment getSupportFragment(androidx.fragment.app.FragmentManager fm) {
        // Same lookup and creation as getOrCreateSupportFragment, with no parent hint.
        return getOrCreateSupportFragment(fm, /*parentHint=*/ null);
    }

    @NonNull
    public final SupportRequestManagerFragment getOrCreateSupportFragment(@NonNull androidx.fragment.app.FragmentManager fm, @Nullable Fragment parentHint) {
        SupportRequestManagerFragment current =
                (SupportRequestManagerFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        // Mirrors the framework-fragment path: lookup by tag, then the pending map, then add,
        // commit and post removal, keyed by the support fragment manager.
        if (current == null) {
            current = pendingSupportRequestManagerFragments.get(fm);
            if (current == null) {
                current = new SupportRequestManagerFragment();
                current.setParentFragmentHint(parentHint);
                pendingSupportRequestManagerFragments.put(fm, current);
                fm.beginTransaction().add(current, FRAGMENT_TAG).commitAllowingStateLoss();
                handler.obtainMessage(ID_REMOVE_SUPPORT_FRAGMENT_MANAGER, fm).sendToTarget();
            }
        }
        return current;
    }

    @NonNull
    public final RequestManager createSupportRequestManager(
            @NonNull Context context,
            @NonNull androidx.fragment.app.FragmentManager fm,
            @Nullable Fragment parentHint,
            boolean isParentVisible) {
        SupportRequestManagerFragment current = getOrCreateSupportFragment(fm, parentHint);
        // Reuses any manager already on the support fragment. Otherwise the factory receives
        // current.o0oo0oo00ooo0o() and current.o00ooo00() as lifecycle and source.
        RequestManager requestManager = current.o0oo00o0o00oo();
        if (requestManager == null) {
            Glide glide = Glide.get(context);
            requestManager =
                    factory.build(
                            glide, current.o0oo0oo00ooo0o(), current.o00ooo00(), context);
            if (isParentVisible) {
                requestManager.onStart();
            }
            current.setRequestManager(requestManager);
        }

        return requestManager;
    }

}
