/*
 * Receives a startup task, the result it produced, and a StartupSortStore.
 */
package unnamed

public interface Callback {
    fun onResult(data: IStartupTask<*>, result: Any?, store: StartupSortStore)
}
