/*
 * Samples this process's CPU share and memory on Android. CPU usage comes from jiffy counters in
 * /proc. getCpuUsage uses the per-process, clock-tick based readCpuUsage on API 26 and above, and
 * the /proc/stat comparison readLegacyCpuUsage below that. Each sampler keeps its previous
 * counters in this object, so its first call only records a baseline and returns 0. The memory
 * readers fill the plain holder classes from Debug.MemoryInfo, Runtime or ActivityManager, and
 * failures come back as 0 or null.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Debug
import java.io.BufferedReader
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.io.RandomAccessFile
import java.util.concurrent.atomic.AtomicBoolean

object ProcessStats {

    /**
     * Holds PSS figures copied from Debug.MemoryInfo, in the kB that class reports; each stays 0
     * until set.
     */
    open class PssMemoryStats {
        var nativePss: Long = 0
        var dalvikPss: Long = 0
        var totalPss: Long = 0
        var otherPss: Long = 0
    }

    /**
     * Adds the summary.graphics, summary.code and summary.stack figures to the PSS values.
     */
    class ExtendedMemoryStats : PssMemoryStats() {
        var graphics: Long = 0
        var code: Long = 0
        var stack: Long = 0
    }

    /**
     * Heap figures from Runtime, stored in KiB because getRuntimeMemory divides each byte count by
     * 1024.
     */
    class RuntimeMemoryStats {
        var freeMemory: Long = 0
        var totalMemory: Long = 0
        var maxMemory: Long = 0
    }

    /**
     * Opened on the first legacy sample and then kept open; later reads rewind it with seek(0)
     * instead of reopening.
     */
    @Volatile
    private var systemStatFile: RandomAccessFile? = null

    @Volatile
    private var processStatFile: RandomAccessFile? = null

    /**
     * Cumulative process jiffies at the previous readCpuUsage sample; 0 means no baseline has been
     * taken yet.
     */
    private var prevProcessJiffies: Long = 0
    /**
     * Previous totals for readLegacyCpuUsage; when both are 0, the next call only records a
     * baseline.
     */
    @Volatile
    private var prevTotalJiffies: Long = 0
    @Volatile
    private var prevAppJiffies: Long = 0

    /**
     * Returns this process's share of all CPU time since the previous call, as a percentage. It
     * sums the counters at indexes 2 through 8 of the first /proc/stat line, where the label is
     * followed by two spaces. It adds these against utime plus stime, at indexes 13 and 14 of the
     * process stat line.
     */
    fun readLegacyCpuUsage(): Float {
        var cpuUsage = 0f
        try {
            // If either file is missing, both are reopened together, so the two handles stay
            // paired.
            if (systemStatFile == null || processStatFile == null) {
                systemStatFile = RandomAccessFile("/proc/stat", "r")
                processStatFile = RandomAccessFile("/proc/${android.os.Process.myPid()}/stat", "r")
            } else {
                systemStatFile!!.seek(0)
                processStatFile!!.seek(0)
            }

            val systemInfo = systemStatFile!!.readLine()
            val processInfo = processStatFile!!.readLine()

            val systemArray = systemInfo.split(" ")
            val processArray = processInfo.split(" ")

            val totalJiffies = systemArray[2].toLong() + systemArray[3].toLong() +
                    systemArray[4].toLong() + systemArray[5].toLong() +
                    systemArray[6].toLong() + systemArray[7].toLong() +
                    systemArray[8].toLong()
            val appJiffies = processArray[13].toLong() + processArray[14].toLong()

            // The first sample only records the baseline
            if (prevTotalJiffies == 0L && prevAppJiffies == 0L) {
                prevTotalJiffies = totalJiffies
                prevAppJiffies = appJiffies
                return 0f
            }

            // For example, app jiffies rising by 30 while total jiffies rise by 400 gives 30 / 400
            // * 100 = 7.5.
            cpuUsage = (appJiffies - prevAppJiffies).toFloat() / (totalJiffies - prevTotalJiffies) * 100f
            prevTotalJiffies = totalJiffies
            prevAppJiffies = appJiffies
        } catch (e: Exception) {
        }
        // Any parse or I/O failure skips the update and leaves the result at 0.
        return cpuUsage
    }

    /**
     * Returns PSS and summary figures for this process, or null when no MemoryInfo is obtained.
     * With includeExtended on API levels above 28, it fills a Debug.MemoryInfo for the calling
     * process directly. Otherwise it asks ActivityManager about this pid and takes the first
     * entry.
     */
    fun getProcessMemory(context: Context, includeExtended: Boolean): ExtendedMemoryStats? {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo: Debug.MemoryInfo?

        if (includeExtended && Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            memoryInfo = Debug.MemoryInfo()
            Debug.getMemoryInfo(memoryInfo)
        } else {
            val processInfo = am.getProcessMemoryInfo(intArrayOf(android.os.Process.myPid()))
            // A null or empty array leaves memoryInfo null, so the method returns null.
            memoryInfo = processInfo?.takeIf { it.isNotEmpty() }?.get(0)
        }

        if (memoryInfo != null) {
            val stats = ExtendedMemoryStats()
            stats.totalPss = memoryInfo.totalPss.toLong()
            stats.dalvikPss = memoryInfo.dalvikPss.toLong()
            stats.nativePss = memoryInfo.nativePss.toLong()
            stats.otherPss = memoryInfo.otherPss.toLong()
            // Below API 23, getMemoryStatLong returns null, and these fields are then stored as 0.
            stats.graphics = getMemoryStatLong(memoryInfo, "summary.graphics") ?: 0
            stats.code = getMemoryStatLong(memoryInfo, "summary.code") ?: 0
            stats.stack = getMemoryStatLong(memoryInfo, "summary.stack") ?: 0
            return stats
        }

        return null
    }

    /**
     * Closes each non-null argument in order and ignores its exceptions, so one failing close does
     * not stop the rest.
     */
    fun closeQuietly(vararg closeables: Closeable?) {
        for (closeable in closeables) {
            closeable?.let {
                try {
                    it.close()
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Takes the heap limit, current heap size and free heap in bytes and divides each by 1024; for
     * example, a max of 268435456 bytes becomes 262144.
     */
    fun getRuntimeMemory(): RuntimeMemoryStats {
        val maxMemory = Runtime.getRuntime().maxMemory()
        val totalMemory = Runtime.getRuntime().totalMemory()
        val freeMemory = Runtime.getRuntime().freeMemory()
        val stats = RuntimeMemoryStats()
        stats.totalMemory = totalMemory / 1024
        stats.maxMemory = maxMemory / 1024
        stats.freeMemory = freeMemory / 1024
        return stats
    }

    /**
     * Ticks per second, used to turn elapsed time into jiffies; it stays 100 unless readClockTicks
     * parses another value.
     */
    private var clockTicks = 100
    /**
     * Makes readClockTicks run at most once, on the first readCpuUsage call.
     */
    private val initialized = AtomicBoolean(false)
    /**
     * Uptime of the previous readCpuUsage sample; it is set when the object initializes and again
     * on each sample.
     */
    private var lastSampleUptime = android.os.SystemClock.uptimeMillis()
    private val processStatPath = File("/proc/" + android.os.Process.myPid() + "/stat")
    private val clockTickCommand = arrayOf("sh", "-c", "getconf CLK_TCK")

    /**
     * Runs getconf CLK_TCK in a shell and stores the parsed first line of output. On any failure,
     * clockTicks keeps its previous value. The readers are closed outermost first, and the child
     * process is destroyed afterwards.
     */
    fun readClockTicks() {
        var execProcess: Process? = null
        var inputStream: InputStream? = null
        var inputStreamReader: InputStreamReader? = null
        var reader: BufferedReader? = null
        try {
            execProcess = Runtime.getRuntime().exec(clockTickCommand)
            inputStream = execProcess.inputStream
            inputStreamReader = InputStreamReader(inputStream)
            reader = BufferedReader(inputStreamReader)
            clockTicks = reader.readLine().toInt()
        } catch (e: Exception) {
        } finally {
            closeQuietly(reader, inputStreamReader, inputStream)
            execProcess?.let {
                try {
                    it.destroy()
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Chooses the sampler by API level. The two samplers keep separate baselines, so only the
     * chosen one's state advances.
     */
    fun getCpuUsage(): Float {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            readCpuUsage()
        } else {
            readLegacyCpuUsage()
        }
    }

    /**
     * Returns this process's CPU use since the previous call, as a percentage of all cores rounded
     * to two decimals. Elapsed uptime multiplied by clockTicks gives the jiffies one core could
     * have used. The process jiffy delta divided by that, and then by the core count, gives the
     * share.
     */
    fun readCpuUsage(): Float {
        var reader: BufferedReader? = null
        var inputStream: FileInputStream? = null
        var inputStreamReader: InputStreamReader? = null
        return try {
            if (initialized.compareAndSet(false, true)) {
                readClockTicks()
            }
            inputStream = FileInputStream(processStatPath)
            inputStreamReader = InputStreamReader(inputStream)
            reader = BufferedReader(inputStreamReader)
            val statLine = reader.readLine()

            // dropLastWhile removes the trailing empty strings the regex split can leave, such as
            // after a trailing space.
            val stats = statLine.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val appJiffies = stats[13].toLong() + stats[14].toLong()
            // The first sample only records the baseline
            if (prevProcessJiffies == 0L) {
                prevProcessJiffies = appJiffies
                lastSampleUptime = android.os.SystemClock.uptimeMillis()
                return 0f
            }
            val deltaJiffies = appJiffies - prevProcessJiffies
            val now = android.os.SystemClock.uptimeMillis()
            // The millisecond difference is divided by 1000f, so 1500 ms becomes 1.5 seconds.
            val deltaSeconds = (now - lastSampleUptime) / 1000.0f
            // Clock ticks that elapsed since the previous sample
            val systemJiffies = deltaSeconds * clockTicks
            prevProcessJiffies = appJiffies
            lastSampleUptime = now
            // For example, 30 jiffies over 1.5 s at 100 ticks gives 30 / 150 * 100 = 20, and on 4
            // cores the normalized value is 5; a result such as 3.14159 is then rounded to 3.14.
            val cpuUsage = deltaJiffies / systemJiffies * 100.0f
            val cpuUsageNormalized = cpuUsage / Runtime.getRuntime().availableProcessors()
            // Rounded to two decimal places
            (cpuUsageNormalized * 100L).let { Math.round(it.toFloat()) }.div(
                100f
            )
        } catch (e: Exception) {
            // A missing or short stat line lands here and returns 0 without touching the baseline.
            0f
        } finally {
            // Runs after the early baseline return as well as the normal one, so the stat file is
            // closed on every path.
            closeQuietly(reader, inputStreamReader, inputStream)
        }
    }

    /**
     * Returns device-wide memory figures from ActivityManager, or null if any Throwable occurs,
     * including a failed cast of the service.
     */
    fun getActivityMemoryInfo(context: Context): ActivityManager.MemoryInfo? {
        return try {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            am.getMemoryInfo(memoryInfo)
            memoryInfo
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Reads the named summary stat as a Long on API 23 and above; below that it returns null
     * without reading.
     */
    fun getMemoryStatLong(memoryInfo: Debug.MemoryInfo, key: String): Long? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val value = memoryInfo.getMemoryStat(key)
            value.toLong()
        } else {
            null
        }
    }
}
