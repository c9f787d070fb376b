/*
 * Checks the daily reminder end to end. MainActivity starts under a time zone where it is 20:00,
 * and the alarm must fall at the next 18:13. Firing the alarm must post one notification, whose
 * tap opens RepeatingActivity, which forwards to MainActivity and finishes.
 */
package com.evlador.shahialbukhariurdu

import android.app.AlarmManager
import android.app.NotificationManager
import android.os.Looper
import com.evlador.shahialbukhariurdu.ui.activitys.MainActivity
import com.evlador.shahialbukhariurdu.ui.activitys.RepeatingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.SimpleTimeZone
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class ReminderTest {

    @Test
    fun dailyAlarmIsNextDueAndPostsANotificationThatOpensRepeatingActivity() {
        // A zone where it is now 20:00, after the day's 18:13.
        val zone = TimeZone.getDefault()
        val now = System.currentTimeMillis()
        // now % 86_400_000 is the UTC time of day, so this offset makes local time 20:00. At 05:00
        // UTC, for example, the offset is 72,000,000 − 18,000,000 = 54,000,000 ms, or +15 h.
        TimeZone.setDefault(SimpleTimeZone((20 * 3_600_000 - now % 86_400_000).toInt(), "evening"))
        val main = try {
            Robolectric.buildActivity(MainActivity::class.java).setup().get()
        } finally {
            TimeZone.setDefault(zone)
        }
        val alarm = shadowOf(main.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        // From 20:00 the next 18:13 is tomorrow: 4 h to midnight plus 18 h 13 min. The one-minute
        // tolerance covers elapsed time and rounding.
        assertEquals((now + 22 * 3_600_000 + 13 * 60_000).toDouble(), alarm.triggerAtMs.toDouble(), 60_000.0)
        alarm.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        val notification = shadowOf(main.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(RepeatingActivity::class.java.name, tap.component!!.className)
        val repeating = Robolectric.buildActivity(RepeatingActivity::class.java, tap).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(repeating).nextStartedActivity.component!!.className)
        assertTrue(repeating.isFinishing)
    }
}
