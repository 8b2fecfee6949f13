/*
 * Kotlin bindings to native checks for debugging, a Frida port, module signatures and process
 * memory maps.
 */
package com.valdevia.protector.frida.na

import androidx.annotation.Keep

@Keep
object NaFridaChecker {

    @Keep
    external fun checkBeingDebugged(useCustomizedSyscall: Boolean = false): Boolean

    @Keep
    external fun checkFridaByPort(port: Int): Boolean

    @Keep
    external fun nativeReadProcMaps(useCustomizedSyscall: Boolean = false): String?

    @Keep
    external fun scanModulesForSignature(signature: String, useCustomizedSyscalls: Boolean = false): Boolean

    /**
     * The secfdck native library loads when the object is first touched, before any external call
     * runs.
     */
    init {
        System.loadLibrary("secfdck")
    }
}
