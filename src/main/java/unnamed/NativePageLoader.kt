/*
 * Opens the native download page in the current page session and passes the type and callback data
 * as page arguments.
 */
package unnamed

import com.valdevia.ajx3.upgrade.NativeDownLoadPage

object NativePageLoader {

    @JvmStatic
    fun loadNativePage(type: Int, callbackJson: Any?) {
        // With no current session nothing happens, and any exception thrown while building or
        // starting the page is swallowed.
        runCatching {
            val session = PageRouterProvider.getCurrentSession() ?: return
            val args = ValueStore().apply {
                this.putInt("only_load_no_down", type)
                this.put("call_back_info", callbackJson)
            }
            session.startPageByClass(NativeDownLoadPage::class.java, args)
        }
    }
}
