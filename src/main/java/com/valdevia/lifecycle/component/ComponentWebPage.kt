/*
 * Base for web pages that records page visibility and setup on a PageTracer and dispatches
 * WebLifecycleEvents, each carrying the page name, to a lazily created LifecycleRegistry. Unlike
 * the Ajx page, pause both records the hide and dispatches Pause, while resume only records the
 * show. The tracer provides the trace id and page URL.
 */
package com.valdevia.lifecycle.component

import android.content.Context
import com.valdevia.pages.fragmentcontainer.page.AbstractBasePage
import unnamed.ComponentLifecycleOwner
import unnamed.LifecycleRegistry
import unnamed.PageTracer
import unnamed.ViewController
import unnamed.WebLifecycleEvent
import unnamed.WebTraceProvider

abstract class ComponentWebPage : AbstractBasePage<ViewController>(), WebTraceProvider,
    ComponentLifecycleOwner {

    /**
     * Created on first access with this page as owner.
     */
    private val lifecycleRegistry = lazy { LifecycleRegistry(this) }
    val tracer = PageTracer()

    override fun getTraceId() : String {
        return tracer.pageTraceId
    }

    fun getLifecycleRegistry(): LifecycleRegistry {
        return lifecycleRegistry.value
    }

    /**
     * 获取页面名称
     */
    abstract override fun getPageName(): String?

    fun getSafePageName(): String {
        // A null page name becomes an empty string, so every WebLifecycleEvent gets a non-null
        // name.
        return getPageName() ?: ""
    }

    override fun pause() {
        tracer.recordHide()
        lifecycleRegistry.value.handleEvent(WebLifecycleEvent.Pause(getSafePageName()))
    }

    override fun onPageStart() {
        super.onPageStart()
        lifecycleRegistry.value.handleEvent(WebLifecycleEvent.Start(getSafePageName()))
    }

    override fun resume() {
        // Only the tracer is updated here; no lifecycle event is dispatched on resume.
        tracer.recordShow()
    }

    override fun onPageAttach(context: Context?) {
        super.onPageAttach(context)
        // Marked after super.onPageAttach and before Attach is dispatched, so listeners see the
        // tracer already updated.
        tracer.markParentVcCreate()
        lifecycleRegistry.value.handleEvent(WebLifecycleEvent.Attach(getSafePageName()))
    }

    override fun getPageUrl(): String {
        return tracer.getUrl()
    }

    override fun onPageDestroy() {
        super.onPageDestroy()
        // Marked after super.onPageDestroy, then Destroy is dispatched last.
        tracer.markDestroyed()
        lifecycleRegistry.value.handleEvent(WebLifecycleEvent.Destroy(getSafePageName()))
    }
}
