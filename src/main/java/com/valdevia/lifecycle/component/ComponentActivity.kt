/*
 * Forwards each Android activity lifecycle callback to a LifecycleRegistry as the matching
 * ActivityLifecycleEvent, so anything registered there observes the activity's states; every
 * override calls super before dispatching.
 */
package com.valdevia.lifecycle.component

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import unnamed.ActivityLifecycleEvent
import unnamed.ComponentLifecycleOwner
import unnamed.LifecycleRegistry

@SuppressLint("Registered")
open class ComponentActivity: FragmentActivity(), ComponentLifecycleOwner {

    /**
     * Built on first access with this activity as owner, so calling getLifecycleRegistry before
     * onCreate creates it early rather than failing.
     */
    private val lifecycleRegistry = lazy { LifecycleRegistry(this) }

    fun getLifecycleRegistry(): LifecycleRegistry {
        return lifecycleRegistry.value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dispatched after super returns, so listeners see the Create event only once the
        // framework's own onCreate work is done.
        lifecycleRegistry.value.handleEvent(ActivityLifecycleEvent.Create)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycleRegistry.value.handleEvent(ActivityLifecycleEvent.Destroy)
    }

    override fun onPause() {
        super.onPause()
        lifecycleRegistry.value.handleEvent(ActivityLifecycleEvent.Pause)
    }

    override fun onResume() {
        super.onResume()
        lifecycleRegistry.value.handleEvent(ActivityLifecycleEvent.Resume)
    }

    override fun onStart() {
        super.onStart()
        lifecycleRegistry.value.handleEvent(ActivityLifecycleEvent.Start)
    }

    override fun onStop() {
        super.onStop()
        lifecycleRegistry.value.handleEvent(ActivityLifecycleEvent.Stop)
    }
}
