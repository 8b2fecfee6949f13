/*
 * Builds the Main coroutine dispatcher from a factory. When creation fails, it returns a
 * MissingMainDispatcher that keeps the failure and the factory's hint instead of throwing.
 * isMissingDispatcher recognises such a placeholder through its immediate variant.
 * MainDispatchersKt exposes these functions to callers outside the file.
 */
package unnamed

import kotlinx.coroutines.InternalCoroutinesApi

/**
 * While this is true, createMissingDispatcher always returns a placeholder and never takes the
 * throwing branch.
 */
private const val ENABLED = true

@InternalCoroutinesApi
internal fun isMissingDispatcher(dispatcher: MainCoroutineDispatcher): Boolean =
    try {
        dispatcher.immediate is MissingMainDispatcher
    } catch (e: UnsupportedOperationException) {
        // Only a real dispatcher lacks an immediate variant; the placeholder always has one.
        false
    }

private fun createMissingDispatcher(
    cause: Throwable? = null,
    errorHint: String? = null
): MissingMainDispatcher =
    if (ENABLED) MissingMainDispatcher(cause, errorHint)
    else throw cause ?: missingMainDispatcher()

private fun missingMainDispatcher(): Nothing =
    throw IllegalStateException(
        "Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' " +
                "and ensure it has the same version as 'kotlinx-coroutines-core'"
    )

@InternalCoroutinesApi
public fun createMainDispatcher(factory: MainDispatcherFactory, allFactories: List<MainDispatcherFactory>): MainCoroutineDispatcher =
    try {
        factory.createDispatcher(allFactories)
    } catch (e: Throwable) {
        // Any Throwable from the factory, including errors, is caught and wrapped here.
        createMissingDispatcher(cause = e, errorHint = factory.hintOnError())
    }

/**
 * The loader's entry points to the functions of this file.
 */
object MainDispatchersKt {
    fun tryCreateDispatcher(factory: MainDispatcherFactory, allFactories: List<MainDispatcherFactory>): MainCoroutineDispatcher =
        createMainDispatcher(factory, allFactories)

    fun missingDispatcher(cause: Throwable? = null): MainCoroutineDispatcher = createMissingDispatcher(cause)
}
