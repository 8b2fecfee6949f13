/*
 * Groups sorted startup tasks with lookups by name and child names.
 */
package unnamed

data class StartupSortStore(
        val result: List<IStartupTask<*>>,
        val startupMap: Map<String, IStartupTask<*>>,
        val startupChildrenMap: Map<String, List<String>>)
