/*
 * A lazily created singleton that owns a UIThreadImpl and, after onSoLoaded, a native
 * message-thread factory handle. onSoLoaded first has the UIThreadImpl create its native instance,
 * then passes that handle and the two given pointers to nativeInitMessageThreadFactory and stores
 * the result. Before that, getNativeInstance returns 0. Activity create and destroy calls go
 * straight to the UIThreadImpl, which keeps the token until its native side exists.
 */
package com.amap.jni.app.threads;

public class MessageThreadFactory {

    /**
     * The holder class is initialized on the first getInstance call, so INSTANCE is built once,
     * lazily, by the JVM's class initialization.
     */
    public static class MessageThreadFactoryHolder {
        private static final MessageThreadFactory INSTANCE = new MessageThreadFactory();

        private MessageThreadFactoryHolder() {
        }
    }

    public static MessageThreadFactory getInstance() {
        return MessageThreadFactoryHolder.INSTANCE;
    }

    private native long nativeInitMessageThreadFactory(long ui_thread_ptr, long loader_ptr, long agile_ptr);

    private void initNativeInstance(long loader_ptr, long agile_ptr) {
        // mUIThreadImpl.onSoLoaded is evaluated as an argument, so the native UI-thread instance
        // exists before the factory is created.
        mNativeInstance = nativeInitMessageThreadFactory(mUIThreadImpl.onSoLoaded(), loader_ptr, agile_ptr);
    }

    public static void onSoLoaded(long loader_ptr, long agile_ptr) {
        MessageThreadFactory.getInstance().initNativeInstance(loader_ptr, agile_ptr);
    }

    private UIThreadImpl mUIThreadImpl = null;

    private long mNativeInstance = 0;

    public long getNativeInstance() { return mNativeInstance; }

    public long getNativeUIThreadInstance() { return mUIThreadImpl.getNativeInstance(); }

    public void onActivityCreate(int token) { mUIThreadImpl.onActivityCreate(token); }

    public void onActivityDestroy(int token) { mUIThreadImpl.onActivityDestroy(token); }

    /**
     * The constructor makes no native calls, so getInstance and the activity callbacks can be used
     * before the library is loaded.
     */
    private MessageThreadFactory() {
        // so not load here
        mUIThreadImpl = new UIThreadImpl();
    }
}
