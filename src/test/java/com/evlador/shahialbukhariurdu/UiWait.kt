/*
 * Alternates idling the main looper with 10 ms sleeps and returns once condition holds after an
 * idle pass. After 10 seconds, check throws IllegalStateException naming the activity's class.
 */
package com.evlador.shahialbukhariurdu

import android.app.Activity
import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper while the app's background work (RxJava's io threads) finishes.
 */
object UiWait {

    fun until(activity: Activity, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < deadline) { "timed out on ${activity.javaClass.simpleName}" }
            Thread.sleep(10)
        }
    }
}
