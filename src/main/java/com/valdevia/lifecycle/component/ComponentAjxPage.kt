/*
 * Base for pages that host an Ajx view: page callbacks and Ajx timeline callbacks are first
 * recorded on an AjxTracer, then dispatched to a lazily created LifecycleRegistry as
 * AjxLifecycleEvents. The tracer is state shared across the class, supplying the trace id and the
 * page URL returned to the view layer. Events that carry a page name use getSafePageName. pause
 * only records the hide on the tracer, while resume records the show and also dispatches Resume.
 */
package com.valdevia.lifecycle.component

import android.content.Context
import com.autonavi.minimap.ajx3.context.IAjxTimelineListener
import com.autonavi.minimap.ajx3.context.IJsPage
import com.valdevia.ajx3.views.AmapAjxView
import com.valdevia.pages.fragmentcontainer.page.AbstractBasePage
import unnamed.Ajx3PageController
import unnamed.AjxLifecycleEvent
import unnamed.AjxTracer
import unnamed.ComponentLifecycleOwner
import unnamed.LifecycleRegistry

abstract class ComponentAjxPage : AbstractBasePage<Ajx3PageController>(), IJsPage,
    IAjxTimelineListener, AmapAjxView.TraceProvider,
    ComponentLifecycleOwner {
    /**
     * Created on first use with this page as owner, so whichever callback runs first builds it.
     */
    private val lifecycleRegistry = lazy { LifecycleRegistry(this) }
    /**
     * getTraceId and getPageUrl both read from this instance, so they report whatever the tracer
     * has accumulated from the mark calls.
     */
    val tracer = AjxTracer()
    override fun getTraceId(): String {
        return tracer.getTraceId()
    }

    fun getLifecycleRegistry(): LifecycleRegistry {
        return lifecycleRegistry.value
    }

    /**
     * 获取页面名称
     */
    abstract override fun getPageName(): String?

    fun getSafePageName(): String {
        // A null page name becomes an empty string, so Start, Destroy and the runJs mark always
        // receive a non-null value.
        return getPageName() ?: ""
    }

    /**
     * None of the callbacks in this class call finishTrace; it only runs when this method is
     * invoked.
     */
    fun endTrace() {
        tracer.finishTrace()
    }

    override fun onPageAttach(context: Context?) {
        super.onPageAttach(context)
        // The tracer is marked before the event is dispatched, so listeners reacting to Attach see
        // the tracer already updated; the Ajx callbacks below keep the same order.
        tracer.markPageAttach()
        lifecycleRegistry.value.handleEvent(AjxLifecycleEvent.Attach)
    }

    override fun onPageStart() {
        super.onPageStart()
        lifecycleRegistry.value.handleEvent(AjxLifecycleEvent.Start(getSafePageName()))
    }

    /**
     * Empty open hook; nothing in this class invokes it.
     */
    open fun onPageInit() {

    }

    override fun onAjxDestroy() {
        tracer.markDestroy()
        lifecycleRegistry.value.handleEvent(AjxLifecycleEvent.Destroy(getSafePageName()))
    }

    override fun onAjxRelease() {
        tracer.markRelease()
        lifecycleRegistry.value.handleEvent(AjxLifecycleEvent.Release)
    }

    override fun onAjxRunJs() {
        tracer.markRunJs(getSafePageName())
        lifecycleRegistry.value.handleEvent(AjxLifecycleEvent.RunJs)
    }

    override fun onAjxReady(now: Long) {
        tracer.markReady()
        // The timestamp from the timeline callback is passed into the Ready event unchanged.
        lifecycleRegistry.value.handleEvent(AjxLifecycleEvent.Ready(now))
    }

    override fun onAjxRunStateInit(hasMemoryError: Int) {
        tracer.markRunStateInit()
        // The Int flag is forwarded as received, without being converted to a boolean.
        lifecycleRegistry.value.handleEvent(AjxLifecycleEvent.RunStateInit(hasMemoryError))
    }

    override fun onAjxFullEvent() {
        tracer.markFullEvent()
        lifecycleRegistry.value.handleEvent(AjxLifecycleEvent.FullEvent)
    }

    override fun onAjxFirstRender() {
        tracer.markFirstRender()
        lifecycleRegistry.value.handleEvent(AjxLifecycleEvent.FirstRender)
    }

    override fun getPageUrl(): String {
        return tracer.getUrl()
    }

    open fun pause() {
        tracer.recordHide()
    }

    open fun resume() {
        tracer.recordShow()
        lifecycleRegistry.value.handleEvent(AjxLifecycleEvent.Resume)
    }

}
