package com.valdevia.lifecycle.component

import android.app.Application
import android.content.Context
import unnamed.AppLifecycleEvent
import unnamed.ComponentLifecycleOwner
import unnamed.LifecycleRegistry
import unnamed.LifecycleRegister

/**
 * Application base that turns attachBaseContext, onCreate and onTrimMemory into AppLifecycleEvents
 * on a lazily created registry, exposing it to others only through LifecycleRegister.
 */
open class ComponentApplication : Application(), ComponentLifecycleOwner {

    /**
     * attachBaseContext is the first override here to touch this, so the registry is normally
     * constructed there, before onCreate.
     */
    private val lifecycleRegistry = lazy { LifecycleRegistry(this) }

    private fun getLifecycleRegistry(): LifecycleRegistry {
        return lifecycleRegistry.value
    }

    /**
     * Exposes the registry only as LifecycleRegister, keeping the full registry type private to this
     * class.
     */
    open fun getLifecycleRegister(): LifecycleRegister {
        return getLifecycleRegistry()
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Attach is dispatched after super has set the base context and before Create.
        getLifecycleRegistry().handleEvent(AppLifecycleEvent.Attach)
    }

    override fun onCreate() {
        super.onCreate()
        getLifecycleRegistry().handleEvent(AppLifecycleEvent.Create)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // The trim level from the framework goes into the event unchanged.
        getLifecycleRegistry().handleEvent(AppLifecycleEvent.TrimMemory(level = level))
    }
}
