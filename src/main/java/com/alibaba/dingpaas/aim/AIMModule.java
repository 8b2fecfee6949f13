/*
 * Gives access, per user id, to a module and its conversation, message, group, search, media and
 * trace services, all served by native code. Each CppProxy holds a native handle, passes it to
 * every instance call and releases it at most once, either by an explicit destroy or on
 * finalization.
 */
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSModuleInfo;
import com.alibaba.dingpaas.base.DPSUserId;

import java.util.concurrent.atomic.AtomicBoolean;

abstract public class AIMModule {

    abstract public AIMConvService getConvService();
    abstract public AIMMsgService getMsgService();
    abstract public AIMGroupService getGroupService();
    abstract public AIMSearchService getSearchService();
    abstract public AIMMediaService getMediaService();
    abstract public AIMTraceService getTraceService();

    /**
     *
     * @param hook
     */
    abstract public void setMsgServiceHook(AIMMsgServiceHook hook);

    /**
     *
     * @param userId
     * @return AIMModule
     */
    public static AIMModule getModuleInstance( DPSUserId userId)
    {
        // Delegates to the native static method, passing the user id through unchanged.
        return CppProxy.getModuleInstance(userId);
    }

    public static DPSModuleInfo getModuleInfo()
    {
        // Module information also comes straight from native code, with no instance needed.
        return CppProxy.getModuleInfo();
    }

    public static final class CppProxy extends AIMModule
    {
        /**
         * Handle to the native object; every instance method passes it as the first argument of
         * its native call.
         */
        private final long nativeRef;
        /**
         * Flips to true on the first destroy, so the native release runs at most once even when
         * destroy and finalize both run.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected up front, so a constructed proxy always carries a nonzero
            // handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void djinniPrivateDestroy()
        {
            // getAndSet is atomic, so only the caller that sees false calls nativeDestroy.
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        @Override
        public void finalize() throws java.lang.Throwable
        {
            // Runs the same guarded release, so a proxy that was never destroyed explicitly still
            // frees its native object when collected.
            djinniPrivateDestroy();
            super.finalize();
        }

        @Override
        public AIMConvService getConvService()
        {
            return getConvServiceNative(this.nativeRef);
        }
        private native AIMConvService getConvServiceNative(long _nativeRef);

        @Override
        public AIMMsgService getMsgService()
        {
            return getMsgServiceNative(this.nativeRef);
        }
        private native AIMMsgService getMsgServiceNative(long _nativeRef);

        @Override
        public AIMGroupService getGroupService()
        {
            return getGroupServiceNative(this.nativeRef);
        }
        private native AIMGroupService getGroupServiceNative(long _nativeRef);

        @Override
        public AIMSearchService getSearchService()
        {
            return getSearchServiceNative(this.nativeRef);
        }
        private native AIMSearchService getSearchServiceNative(long _nativeRef);

        @Override
        public AIMMediaService getMediaService()
        {
            return getMediaServiceNative(this.nativeRef);
        }
        private native AIMMediaService getMediaServiceNative(long _nativeRef);

        @Override
        public AIMTraceService getTraceService()
        {
            return getTraceServiceNative(this.nativeRef);
        }
        private native AIMTraceService getTraceServiceNative(long _nativeRef);

        @Override
        public void setMsgServiceHook(AIMMsgServiceHook hook)
        {
            setMsgServiceHookNative(this.nativeRef, hook);
        }
        private native void setMsgServiceHookNative(long _nativeRef, AIMMsgServiceHook hook);

        public static native AIMModule getModuleInstance( DPSUserId userId);

        public static native DPSModuleInfo getModuleInfo();
    }
}
