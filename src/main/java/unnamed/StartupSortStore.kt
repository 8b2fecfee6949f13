package unnamed

/**
 * startupChildrenMap lists child task keys per task key, the same keys as in startupMap.
 */
data class StartupSortStore(
        val result: List<StartupTask3<*>>,
        val startupMap: Map<String, StartupTask3<*>>,
        val startupChildrenMap: Map<String, List<String>>)
