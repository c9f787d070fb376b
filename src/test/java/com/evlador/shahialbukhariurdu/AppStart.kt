/*
 * Builds the launcher activity with Robolectric, waits for the chapter list to fill, then prints
 * the activity name, the toolbar title and each row.
 */
package com.evlador.shahialbukhariurdu

import android.app.Activity
import android.content.Intent
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's start, as Android would make it: the manifest's launcher activity is resolved,
 * created and shown, then the first screen is printed. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // single throws unless exactly one activity answers the launcher intent.
        val info = context.packageManager.queryIntentActivities(launcher, 0).single().activityInfo
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(info.name) as Class<Activity>
        // setup drives the activity through create, start and resume, and makes it visible.
        val activity = Robolectric.buildActivity(activityClass, launcher).setup().get() as AppCompatActivity
        // The elvis operator binds before the comparison, so a missing list or adapter counts as 0
        // rows and the wait goes on.
        val list = UiWait.until(activity) { activity.findViewById<ListView>(com.evlador.shahialmuslim.R.id.listView)?.adapter?.count ?: 0 > 0 }
        println("Started ${info.name}")
        println("Toolbar: ${activity.supportActionBar?.title}")
        val adapter = activity.findViewById<ListView>(com.evlador.shahialmuslim.R.id.listView).adapter
        for (i in 0 until adapter.count) println("Chapter: ${adapter.getItem(i)}")
    }
}
