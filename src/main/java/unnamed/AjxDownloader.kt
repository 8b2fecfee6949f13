package unnamed

import com.valdevia.android.migrate.api.AjxDownloadListener
import java.io.File

/**
 * Downloads one AJX resource (a bundle, a JS patch or the debug so package) into the app's files,
 * off the main thread, and tells the listener where it landed. A failed download reports nothing.
 */
class AjxDownloader(private val url: String) {

    private var listener: AjxDownloadListener? = null

    fun setListener(listener: AjxDownloadListener?) {
        this.listener = listener
    }

    fun downloadBundle() = download("ajx")

    fun downloadPatch() = download("js")

    fun downloadPackage() = download("so")

    private fun download(type: String) {
        listener?.setDownloadUrl(url)
        TaskExecutor.getInstance().execute {
            val application = ServiceLocator.getDefaultImpl(AppContextProvider::class.java).appContext.application
            val dir = File(application.filesDir, "ajx_download/$type")
            val name = url.substringBefore('?').substringAfterLast('/').ifEmpty { type }
            if (FileDownloader.downloadFile(url, dir.path, name, null, 1)) {
                val file = File(dir, name)
                listener?.onProgress(url, file.length(), file.length())
                listener?.onFinish(file.absolutePath)
            }
        }
    }
}
