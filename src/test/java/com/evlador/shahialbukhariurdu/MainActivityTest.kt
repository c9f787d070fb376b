/*
 * Robolectric tests that start MainActivity and drive its navigation drawer menu item by item,
 * checking the fragment shown in rlDetailView, the dialogs raised and the intents the activity
 * starts. Every menu action goes through select. Intents are read in start order through started
 * and chosen. For store and browser links, a test first checks the default intent, then calls
 * onlyHandled so that only the given web page resolves, and selects the item again to reach the
 * fallback.
 */
package com.evlador.shahialbukhariurdu

import android.app.AlarmManager
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.evlador.shahialbukhariurdu.database.DatabaseProvider
import com.evlador.shahialbukhariurdu.database.tables.Chapter
import com.evlador.shahialbukhariurdu.settings.ChaptersFragment
import com.evlador.shahialbukhariurdu.settings.HadithFragment
import com.evlador.shahialbukhariurdu.settings.IntroFragment
import com.evlador.shahialbukhariurdu.ui.activitys.DetailActivity
import com.evlador.shahialbukhariurdu.ui.activitys.MainActivity
import com.evlador.shahialbukhariurdu.ui.activitys.NotificationReciever
import com.evlador.shahialmuslim.R
import com.google.android.material.navigation.NavigationView
import com.mikepenz.aboutlibraries.ui.LibsActivity
import common.app.base.constants.IntentKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own activity,
     * which setup has already created, started, resumed and made visible.
     */
    private val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Runs the item's action as a tap would, then idles the main looper so that posted work, such
     * as fragment commits or showing a dialog, has run before the caller asserts.
     */
    private fun select(itemId: Int) {
        activity.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(itemId, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun chapterList(): ListView {
        // Waits through UiWait until the list exists and holds at least one row. A missing list or
        // adapter counts as zero rows, and after 10 seconds the test fails.
        UiWait.until(activity) { activity.findViewById<ListView>(R.id.listView)?.adapter?.count ?: 0 > 0 }
        return activity.findViewById(R.id.listView)
    }

    /**
     * Each call takes the oldest start the shadow has recorded, so two selects need two calls, in
     * order.
     */
    private fun started(): Intent = shadowOf(activity).nextStartedActivity

    /**
     * The share item starts a chooser, and the intent it wraps under EXTRA_INTENT is the one that
     * carries the shared text.
     */
    private fun chosen(): Intent = started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!

    // Only the given page can be opened, and only outside any other app.
    private fun onlyHandled(url: String) {
        // With activity checking on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, so the store intent can no longer start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val browser = ResolveInfo()
        browser.activityInfo = ActivityInfo()
        browser.activityInfo.packageName = "browser"
        browser.activityInfo.name = "Browser"
        // The fake browser, under made-up names, is registered only for ACTION_VIEW of this URL,
        // which makes that the one intent that can start.
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser)
    }

    @Test
    fun startShowsDrawerToolbarAndChaptersOpensDatabaseAndSetsAlarm() {
        assertTrue(activity.findViewById<android.view.View>(R.id.drawerLayout) is DrawerLayout)
        assertEquals("Sahih al Bukhari Urdu", activity.supportActionBar!!.title)
        val list = chapterList()
        assertEquals(listOf("Sample chapter one", "Sample chapter two", "Sample chapter three"),
                (0 until list.adapter.count).map { list.adapter.getItem(it) })
        assertEquals(2, DatabaseProvider.getInstance(activity).database.openHelper.readableDatabase.version)
        // The alarm set during startup must repeat once per day, and the intent saved in its
        // PendingIntent must target NotificationReciever.
        val alarm = shadowOf(activity.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        assertEquals(NotificationReciever::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
    }

    @Test
    fun chapterTapOpensReaderOnThatChapter() {
        select(R.id.item_chapters)
        val list = chapterList()
        // Clicks row 1, the second chapter, with id 1 and no view. The started intent must carry
        // the Chapter whose id is 2 and no POSITION extra.
        list.performItemClick(null, 1, 1)
        val intent = started()
        assertEquals(DetailActivity::class.java.name, intent.component!!.className)
        assertEquals(2, intent.getParcelableExtra<Chapter>(IntentKeys.CHAPTER)!!.id)
        assertFalse(intent.hasExtra(IntentKeys.POSITION))
    }

    @Test
    fun aboutAndIntroShowTheirPages() {
        select(R.id.item_about_us)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.rlDetailView) is HadithFragment)
        assertEquals(activity.getString(R.string.str_about_us), activity.findViewById<TextView>(R.id.txtPage).text.toString())
        // Going back must pop the about page and leave ChaptersFragment, so the about page sits on
        // the back stack above the chapter list.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.rlDetailView) is ChaptersFragment)
        select(R.id.item_intro)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.rlDetailView) is IntroFragment)
        assertEquals(activity.getString(R.string.str_intro), activity.findViewById<TextView>(R.id.txtPage).text.toString())
    }

    @Test
    fun disclaimerAndDonateDialogsCloseOnEachButton() {
        select(R.id.item_disclaimer)
        var dialog: Dialog = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.str_disclaimer_detail), dialog.findViewById<TextView>(android.R.id.message).text.toString())
        dialog.findViewById<Button>(android.R.id.button1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        // Each pass reopens the donate dialog, because the previous click dismissed it. The
        // positive button (button1) reads Cancel and the negative one (button2) reads Remove Ads,
        // and both must close the dialog.
        for (button in listOf(android.R.id.button1, android.R.id.button2)) {
            select(R.id.item_remove_ads)
            dialog = ShadowDialog.getLatestDialog()
            assertEquals(if (button == android.R.id.button1) "Cancel" else "Remove Ads", dialog.findViewById<Button>(button).text.toString())
            dialog.findViewById<Button>(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(dialog.isShowing)
        }
    }

    @Test
    fun shareAppOffersTheStoreLink() {
        select(R.id.item_share_app)
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.packageName, chosen().getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun rateOpensTheStoreOrElseTheWebPage() {
        select(R.id.item_rate_us)
        assertEquals("market://details?id=" + activity.packageName, started().dataString)
        val page = "https://play.google.com/store/apps/details?id=" + activity.packageName
        onlyHandled(page)
        select(R.id.item_rate_us)
        assertEquals(page, started().dataString)
    }

    @Test
    fun websiteOpensInChromeOrElseAnyBrowser() {
        select(R.id.item_website)
        // The first intent is bound to a fixed browser package. Once only the generic browser is
        // registered, that intent cannot start, so the retry must carry no package.
        assertEquals("com.android.chrome", started().`package`)
        onlyHandled("http://www.examplepublisher.example/")
        select(R.id.item_website)
        val intent = started()
        assertNull(intent.`package`)
        assertEquals("http://www.examplepublisher.example/", intent.dataString)
    }

    @Test
    fun moreAppsSearchesThePublisherInTheStoreOrElseOnTheWeb() {
        select(R.id.item_more_apps)
        assertEquals("market://search?q=pub:Example Publisher", started().dataString)
        onlyHandled("https://play.google.com/store/search?q=pub:Example Publisher")
        select(R.id.item_more_apps)
        assertEquals("https://play.google.com/store/search?q=pub:Example Publisher", started().dataString)
    }

    @Test
    fun licencesScreenOpens() {
        select(R.id.item_copyrights_licence)
        // Starting LibsActivity from the recorded intent shows that the intent carries what that
        // screen needs to open.
        val libs = Robolectric.buildActivity(LibsActivity::class.java, started()).setup().get()
        assertEquals("Open Source", libs.supportActionBar!!.title.toString())
    }

    @Test
    fun downloadOfflineOnlyClosesTheDrawer() {
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
        drawer.openDrawer(GravityCompat.START, false)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        select(R.id.item_download_offline)
        // No frames are drawn here, so the closing slide is stepped by hand.
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            drawer.computeScroll()
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.rlDetailView) is ChaptersFragment)
    }
}
