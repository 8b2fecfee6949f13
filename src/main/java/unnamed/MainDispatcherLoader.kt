/*
 * Chooses the main coroutine dispatcher once, at object initialization, from factories found by a
 * fast loader or java.util.ServiceLoader, depending on a system property that defaults to true.
 */
package unnamed

import java.util.ServiceLoader
import kotlin.jvm.JvmField

object MainDispatcherLoader {

    @JvmField
    val fastServiceLoader = systemProp("kotlinx.coroutines.fast.service.loader", true)

    /**
     * Declared after fastServiceLoader because its initializer reads that flag, and fields
     * initialize in declaration order.
     */
    @JvmField
    val mainDispatcher: MainCoroutineDispatcher = loadMainDispatcher()

    fun loadMainDispatcher(): MainCoroutineDispatcher {
        return try {
            val factories = if (fastServiceLoader) {
                FastServiceLoader.loadServices()
            } else {
                ServiceLoader.load(MainDispatcherFactory::class.java, MainDispatcherFactory::class.java.classLoader).iterator().asSequence().toList()
            }
            // The first factory with the highest loadPriority goes to tryCreateDispatcher with the
            // full list. For example, priorities [0, 2, 2] select the second factory. An empty
            // list or any thrown error falls back to missingDispatcher.
            factories.maxOfOrNull { it.loadPriority}?.let { maxPriority ->
                factories.firstOrNull { it.loadPriority==maxPriority }
            }?.let { MainDispatchersKt.tryCreateDispatcher(it, factories) }?: MainDispatchersKt.missingDispatcher()
        } catch (e: Throwable) {
            MainDispatchersKt.missingDispatcher(e)
        }
    }
}
