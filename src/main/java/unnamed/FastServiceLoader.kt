package unnamed

import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * Loads the MainDispatcherFactory implementations named in the class path's
 * META-INF/services files by reading those files directly, without ServiceLoader's scan.
 */
internal object FastServiceLoader {
    private const val PREFIX = "META-INF/services/"

    fun loadServices(): List<MainDispatcherFactory> {
        val service = MainDispatcherFactory::class.java
        val loader = service.classLoader
        val names = LinkedHashSet<String>()
        for (url in loader.getResources(PREFIX + service.name)) {
            BufferedReader(InputStreamReader(url.openStream(), Charsets.UTF_8)).use { reader ->
                reader.lineSequence()
                    .map { it.substringBefore('#').trim() }
                    .filterTo(names) { it.isNotEmpty() }
            }
        }
        return names.map { name ->
            val cls = Class.forName(name, false, loader)
            require(service.isAssignableFrom(cls)) { "Expected service of class $service, but found $cls" }
            service.cast(cls.getDeclaredConstructor().newInstance())
        }
    }
}
