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

@RunWith(RobolectricTestRunner::class)
class ReminderTest {

    @Test
    fun dailyAlarmPostsANotificationThatOpensRepeatingActivity() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(main.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        val notification = shadowOf(main.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(RepeatingActivity::class.java.name, tap.component!!.className)
        val repeating = Robolectric.buildActivity(RepeatingActivity::class.java, tap).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(repeating).nextStartedActivity.component!!.className)
        assertTrue(repeating.isFinishing)
    }
}
