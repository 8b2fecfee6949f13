package com.autonavi.minimap.ajx3;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.autonavi.jni.ajx3.platform.ackor.AjxFileInfo;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.loader.AbstractAjxLoader;
import com.autonavi.minimap.ajx3.message.IAjxMessageReceiver;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.autonavi.minimap.ajx3.platform.impl.TextMeasurement;
import com.autonavi.minimap.ajx3.sdk.AjxDelegate;
import com.autonavi.minimap.ajx3.sdk.IAjxDelegateListener;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Java side of the AJX runtime: the registries of views, modules, image loaders, fonts, message
 * and broadcast receivers, and the storages that JS shares with native code. The JS engine itself
 * is native and not part of this build; this class keeps the registries so that native callers
 * run, and delivers broadcasts and module messages to the receivers registered here.
 */
public class Ajx {

    /**
     * Receives broadcasts sent through {@link #broadcast(String, Object...)}.
     */
    public interface BroadcastReceiver {
        void onBroadcastReceive(String action, Object[] args);
    }

    /**
     * Supplies the base bundle to switch to, and hears when the switch is done.
     */
    public interface OnBaseAjxChangeListener {
        AjxFileInfo getBaseAjx();

        void onAjxChanged();
    }

    /**
     * Key-value storage kept in memory for one namespace, shared with JS.
     */
    public static class MemoryStorage {
        private final Map<String, String> items = new ConcurrentHashMap<>();

        public String getItem(String key) {
            return key == null ? null : items.get(key);
        }

        public void setItem(String key, String value) {
            if (key == null) {
                return;
            }
            if (value == null) {
                items.remove(key);
            } else {
                items.put(key, value);
            }
        }

        public void removeItem(String key) {
            if (key != null) {
                items.remove(key);
            }
        }

        public void clear() {
            items.clear();
        }
    }

    private static final class Holder {
        static final Ajx INSTANCE = new Ajx();
    }

    /** Prefix of the shared preferences files that back the JS local storage namespaces. */
    private static final String SP_PREFIX = "ajx_local_storage_";

    private final Map<String, Class<?>> views = new ConcurrentHashMap<>();
    private final Map<String, AbstractAjxLoader> imageLoaders = new ConcurrentHashMap<>();
    private final Map<String, String> typefaces = new ConcurrentHashMap<>();
    private final Map<String, String> sdCardTypefaces = new ConcurrentHashMap<>();
    private final Map<String, MemoryStorage> memoryStorages = new ConcurrentHashMap<>();
    private final Map<String, List<IAjxMessageReceiver>> messageReceivers = new ConcurrentHashMap<>();
    /** Broadcast receivers by action; each entry remembers its owner page, if any. */
    private final Map<String, List<ReceiverEntry>> broadcastReceivers = new ConcurrentHashMap<>();
    private final Map<String, String> services = new ConcurrentHashMap<>();
    private final Map<IAjxContext, Map<String, Object>> moduleInstances = new HashMap<>();
    private final List<Object> actionListeners = new CopyOnWriteArrayList<>();
    private final Map<String, String> saasColors = new ConcurrentHashMap<>();
    private TextMeasurement.CreateTypefaceFromSdCard typefaceListener;
    private OnBaseAjxChangeListener baseAjxChangeListener;
    private boolean eagleEyeEnable;
    private boolean performanceLogEnabled;

    private static final class ReceiverEntry {
        final String owner;
        final String tag;
        final BroadcastReceiver receiver;

        ReceiverEntry(String owner, String tag, BroadcastReceiver receiver) {
            this.owner = owner;
            this.tag = tag;
            this.receiver = receiver;
        }
    }

    public static Ajx getInstance() {
        return Holder.INSTANCE;
    }

    private Ajx() {
    }

    // ---- views and loaders ----

    public void registerView(String tagName, Class<?> viewClass) {
        if (!TextUtils.isEmpty(tagName) && viewClass != null) {
            views.put(tagName, viewClass);
        }
    }

    public Class<?> getViewClass(String tagName) {
        return tagName == null ? null : views.get(tagName);
    }

    public void registerImageLoader(String scheme, AbstractAjxLoader loader) {
        if (!TextUtils.isEmpty(scheme) && loader != null) {
            imageLoaders.put(scheme, loader);
        }
    }

    /**
     * The loader registered for the url's scheme; an "http(s)" url is looked up under the
     * "im_http(s)" scheme as registered by the app.
     */
    public AbstractAjxLoader lookupLoader(String url) {
        if (url == null) {
            return null;
        }
        int index = url.indexOf("://");
        String scheme = index > 0 ? url.substring(0, index) : url;
        AbstractAjxLoader loader = imageLoaders.get(scheme);
        if (loader == null) {
            loader = imageLoaders.get("im_" + scheme);
        }
        return loader;
    }

    // ---- fonts ----

    public void registerCustomTypeface(String fontFamily, String assetPath) {
        if (!TextUtils.isEmpty(fontFamily) && !TextUtils.isEmpty(assetPath)) {
            typefaces.put(fontFamily, assetPath);
        }
    }

    public void registerCustomTypefaceFromSdCard(String fontFamily, String filePath) {
        if (!TextUtils.isEmpty(fontFamily) && !TextUtils.isEmpty(filePath)) {
            sdCardTypefaces.put(fontFamily, filePath);
        }
    }

    public boolean checkHasRegisterFontName(String fontFamily) {
        return fontFamily != null && (typefaces.containsKey(fontFamily) || sdCardTypefaces.containsKey(fontFamily));
    }

    public void registerCustomTypefaceListener(TextMeasurement.CreateTypefaceFromSdCard listener) {
        typefaceListener = listener;
    }

    /** Reports a font file that could not be read, so its owner can fetch it again. */
    public void notifyTypefaceLoadError(String fontFamily) {
        sdCardTypefaces.remove(fontFamily);
        if (typefaceListener != null) {
            typefaceListener.loadFontFileError(fontFamily);
        }
    }

    // ---- storages ----

    public MemoryStorage getMemoryStorage(String namespace) {
        MemoryStorage storage = memoryStorages.get(namespace);
        if (storage == null) {
            storage = new MemoryStorage();
            MemoryStorage old = ((ConcurrentHashMap<String, MemoryStorage>) memoryStorages).putIfAbsent(namespace, storage);
            if (old != null) {
                storage = old;
            }
        }
        return storage;
    }

    public SharedPreferences getSharedPreferences(String namespace) {
        Context context = AjxDelegate.getInstance().getContext();
        if (context == null || namespace == null) {
            return null;
        }
        return context.getSharedPreferences(SP_PREFIX + namespace, Context.MODE_PRIVATE);
    }

    public String getSaasColorConfig(String key) {
        return key == null ? null : saasColors.get(key);
    }

    public void setSaasColorConfig(String key, String color) {
        if (key != null && color != null) {
            saasColors.put(key, color);
        }
    }

    // ---- messages between JS and native ----

    public void addAjxMessageReceiver(String eventName, IAjxMessageReceiver receiver) {
        if (eventName == null || receiver == null) {
            return;
        }
        List<IAjxMessageReceiver> list = messageReceivers.get(eventName);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            messageReceivers.put(eventName, list);
        }
        if (!list.contains(receiver)) {
            list.add(receiver);
        }
    }

    public void removeAjxMessageReceiver(String eventName, IAjxMessageReceiver receiver) {
        List<IAjxMessageReceiver> list = messageReceivers.get(eventName);
        if (list != null) {
            list.remove(receiver);
        }
    }

    /** A message from JS to native: hands it to the receivers registered for its name. */
    public void onAjxMessage(String eventName, String params) {
        List<IAjxMessageReceiver> list = messageReceivers.get(eventName);
        if (list != null) {
            for (IAjxMessageReceiver receiver : list) {
                receiver.onMessageReceive(eventName, params);
            }
        }
    }

    /** A message from native to JS; with no JS engine running it is handed to native receivers only. */
    public void postModuleMessageToAjx(String eventName, String params) {
        onAjxMessage(eventName, params);
    }

    /** Handle of the module message channel; 0 while no JS engine is attached. */
    public long getAjx3ModuleMessageInterfaceInstance() {
        return 0L;
    }

    public void addBroadcastReceiver(String action, BroadcastReceiver receiver) {
        addBroadcastReceiver(null, action, receiver);
    }

    public void addBroadcastReceiver(String owner, String action, BroadcastReceiver receiver) {
        if (action == null || receiver == null) {
            return;
        }
        List<ReceiverEntry> list = broadcastReceivers.get(action);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            broadcastReceivers.put(action, list);
        }
        list.add(new ReceiverEntry(owner, receiver.getClass().getName(), receiver));
    }

    public void removeBroadcastReceiver(String action, BroadcastReceiver receiver) {
        List<ReceiverEntry> list = broadcastReceivers.get(action);
        if (list != null) {
            for (ReceiverEntry entry : list) {
                if (entry.receiver == receiver) {
                    list.remove(entry);
                }
            }
        }
    }

    public void removeBroadcastReceiver(String owner, String tag, String action) {
        List<ReceiverEntry> list = broadcastReceivers.get(action);
        if (list != null) {
            for (ReceiverEntry entry : list) {
                if (TextUtils.equals(entry.owner, owner) && (tag == null || TextUtils.equals(entry.tag, tag))) {
                    list.remove(entry);
                }
            }
        }
    }

    public void removeBroadcastReceiverByLifeCycleOwner(String owner) {
        for (List<ReceiverEntry> list : broadcastReceivers.values()) {
            for (ReceiverEntry entry : list) {
                if (TextUtils.equals(entry.owner, owner)) {
                    list.remove(entry);
                }
            }
        }
    }

    public void broadcast(String action, Object... args) {
        List<ReceiverEntry> list = broadcastReceivers.get(action);
        if (list == null) {
            return;
        }
        Object[] safeArgs = args == null ? new Object[0] : args;
        for (ReceiverEntry entry : list) {
            entry.receiver.onBroadcastReceive(action, safeArgs);
        }
    }

    // ---- services, modules, bundles ----

    /** Starts the JS service of the given name from its url; a second start is ignored. */
    public void startService(String name, String url) {
        if (name != null && !services.containsKey(name)) {
            services.put(name, url == null ? "" : url);
        }
    }

    public void stopService(String name) {
        if (name != null) {
            services.remove(name);
        }
    }

    public boolean isServiceRunning(String name) {
        return name != null && services.containsKey(name);
    }

    /**
     * The module of the given name for the context, made once per context from the module classes
     * registered with {@link #registerModule(Class)}; null if no such module is registered.
     */
    public synchronized Object getModuleIns(IAjxContext context, String moduleName) {
        Map<String, Object> modules = moduleInstances.get(context);
        if (modules == null) {
            modules = new HashMap<>();
            moduleInstances.put(context, modules);
        }
        Object module = modules.get(moduleName);
        if (module == null) {
            Class<?> cls = findModuleClass(moduleName);
            if (cls == null) {
                return null;
            }
            try {
                Constructor<?> constructor = cls.getConstructor(IAjxContext.class);
                module = constructor.newInstance(context);
                modules.put(moduleName, module);
            } catch (Exception e) {
                return null;
            }
        }
        return module;
    }

    private final Map<String, Class<?>> moduleClasses = new ConcurrentHashMap<>();

    /** Registers a module class under the name its {@link AjxModule} annotation gives. */
    public void registerModule(Class<?> moduleClass) {
        AjxModule annotation = moduleClass == null ? null : moduleClass.getAnnotation(AjxModule.class);
        if (annotation != null) {
            moduleClasses.put(annotation.value(), moduleClass);
        }
    }

    /** A registered module class, else the one the app's delegate names for the tag. */
    private Class<?> findModuleClass(String moduleName) {
        Class<?> cls = moduleClasses.get(moduleName);
        IAjxDelegateListener listener = AjxDelegate.getInstance().getListener();
        if (cls != null || listener == null || moduleName == null) {
            return cls;
        }
        String className = listener.getModuleClassName(moduleName);
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        try {
            cls = Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
        if (!listener.hasModuleRegistered(moduleName, cls)) {
            return null;
        }
        moduleClasses.put(moduleName, cls);
        return cls;
    }

    /** Drops the modules made for a context that is being destroyed. */
    public synchronized List<Object> releaseModules(IAjxContext context) {
        Map<String, Object> modules = moduleInstances.remove(context);
        return modules == null ? new ArrayList<>() : new ArrayList<>(modules.values());
    }

    /** Switches the base bundle: the listener supplies it and hears once the switch is made. */
    public void changeBaseAjx(OnBaseAjxChangeListener listener) {
        baseAjxChangeListener = listener;
        if (listener != null && listener.getBaseAjx() != null) {
            listener.onAjxChanged();
        }
    }

    public void registerActionListener(Object listener) {
        if (listener != null && !actionListeners.contains(listener)) {
            actionListeners.add(listener);
        }
    }

    public void setEagleEyeEnable(boolean enable) {
        eagleEyeEnable = enable;
    }

    public void setPerformanceLogEnabled(boolean enabled) {
        performanceLogEnabled = enabled;
    }

    public boolean isPerformanceLogEnabled() {
        return performanceLogEnabled;
    }
}
