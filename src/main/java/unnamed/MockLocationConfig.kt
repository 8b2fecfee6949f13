package unnamed

/**
 * Which mock-location checks run: the whole detection (enable) and each single check are on when
 * set to 1.
 */
data class MockLocationConfig(
    val enable: Int = 0,
    val adbCheck: Int = 0,
    val rootCheck: Int = 0,
    val installCheck: Int = 0
)
