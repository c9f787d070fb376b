/*
 * Handles the daily alarm broadcast set by MainActivity by posting a notification that opens
 * RepeatingActivity when tapped.
 */
package com.evlador.shahialbukhariurdu.ui.activitys

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.evlador.shahialmuslim.R

class NotificationReciever : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val activityIntent = Intent(context, RepeatingActivity::class.java)
        // CLEAR_TOP reuses an existing RepeatingActivity in the task by finishing the activities
        // above it.
        activityIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

        val pendingIntent = PendingIntent.getActivity(context, 200, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        val builder = NotificationCompat.Builder(context)
        builder.setContentIntent(pendingIntent)
        builder.setSmallIcon(R.drawable.ic_remove_ads)
        builder.setContentTitle("Set Title")
        builder.setContentText("Set Text")
        builder.setAutoCancel(true)


        // The fixed id 200 means each day's notification replaces the previous one. Auto-cancel
        // removes it once it is tapped.
        notificationManager.notify(200, builder.build())
    }
}
