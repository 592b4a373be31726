/*
 * Stand-in for the device that hosts the app (the start command's entry point): starts the
 * stand-in backend (StandInServer), points the app's setting radiowave.server at it, then lets
 * Robolectric start the app from its manifest (AppLauncher). Run: mvn -q test-compile exec:exec@run
 */
package com.cydevan.android.radiowave.stubs

import org.junit.runner.JUnitCore
import kotlin.system.exitProcess

object RunApp {
    @JvmStatic
    fun main(args: Array<String>) {
        println("stand-in backend at ${StandInServer.start()}")
        val result = JUnitCore.runClasses(AppLauncher::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
