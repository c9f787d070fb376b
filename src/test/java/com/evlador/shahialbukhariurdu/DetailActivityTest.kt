/*
 * Drives DetailActivity and MainActivity under Robolectric against the bundled sample data. The
 * tests cover paging and tabs, saving and showing bookmarks, opening the reader from the bookmarks
 * list, ignoring actions before the pages load, and sharing and reporting. Helpers open the reader
 * for a chapter and wait until its pager has an adapter, read a page's text by instantiating that
 * page, and read is_bookmarked straight from the database. clearBookmarks resets every bookmark
 * after each test, so the bookmarks list starts empty.
 */
package com.evlador.shahialbukhariurdu

import android.content.Intent
import android.os.Looper
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.evlador.shahialbukhariurdu.database.DatabaseProvider
import com.evlador.shahialbukhariurdu.database.tables.Chapter
import com.evlador.shahialbukhariurdu.ui.activitys.DetailActivity
import com.evlador.shahialbukhariurdu.ui.activitys.MainActivity
import com.evlador.shahialmuslim.R
import com.google.android.material.navigation.NavigationView
import common.app.base.constants.IntentKeys
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DetailActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The raw SQLite handle lets the tests check is_bookmarked without going through DetailDao.
     */
    private val database = DatabaseProvider.getInstance(app).database.openHelper.writableDatabase

    private fun open(intent: Intent): DetailActivity {
        val activity = Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()
        // Pages load off the main thread, so the reader is usable only once the pager has an
        // adapter.
        UiWait.until(activity) { pager(activity).adapter != null }
        return activity
    }

    private fun reader(id: Int, title: String): Intent {
        val chapter = Chapter()
        chapter.id = id
        chapter.title = title
        return Intent(app, DetailActivity::class.java).putExtra(IntentKeys.CHAPTER, chapter)
    }

    private fun open(id: Int, title: String): DetailActivity = open(reader(id, title))

    private fun pager(activity: DetailActivity): ViewPager = activity.findViewById(R.id.viewPager)

    private fun page(activity: DetailActivity, index: Int): Fragment =
            pager(activity).adapter!!.instantiateItem(pager(activity), index) as Fragment

    private fun pageText(activity: DetailActivity, index: Int, viewId: Int): String =
            page(activity, index).requireView().findViewById<TextView>(viewId).text.toString()

    /**
     * The id must exist, or getInt fails on the empty cursor.
     */
    private fun bookmarked(id: Int): Int = database.query("SELECT is_bookmarked FROM details WHERE id = ?", arrayOf(id)).use {
        it.moveToFirst()
        it.getInt(0)
    }

    private fun click(activity: DetailActivity, viewId: Int) {
        activity.findViewById<android.view.View>(viewId).performClick()
        // Idling the main looper runs the tasks the click posted before the test checks their
        // effects.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun chosen(activity: DetailActivity): Intent =
            shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!

    @After
    fun clearBookmarks() {
        // Any test may leave bookmarks behind; resetting them keeps the bookmarks list to the
        // single entry the bookmarks test expects.
        database.execSQL("UPDATE details SET is_bookmarked = 0")
    }

    @Test
    fun readerShowsOnePagePerHadithWithReferencesTabsAndHeading() {
        val activity = open(1, "Sample chapter one")
        assertEquals(3, pager(activity).adapter!!.count)
        val heading = activity.findViewById<TextView>(R.id.txtHeading)
        assertEquals("Sample chapter one", heading.text.toString())
        // The heading must use the very Typeface object ReaderSettings loaded, not just an equal
        // one.
        assertSame(activity.settings.typeface, heading.typeface)
        assertEquals("Sample text of the second entry of chapter one, made up for this app.", pageText(activity, 1, R.id.txtDetail))
        // The references text is the three lines joined by DetailPageFragment.newInstance.
        assertEquals("Reference: Sample 2\nBook reference: Book 1, Hadith 2\nIn-book reference: Book 1, Hadith 2",
                pageText(activity, 1, R.id.txtReferences))
        val tabs = activity.findViewById<RecyclerView>(R.id.recyclerTabLayout)
        assertEquals(3, tabs.adapter!!.itemCount)
        tabs.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(2, pager(activity).currentItem)
        pager(activity).currentItem = 0
        assertEquals(0, pager(activity).currentItem)
    }

    @Test
    fun bookmarkIsSavedAndTheBoxFollowsThePage() {
        val activity = open(2, "Sample chapter two")
        val box = activity.findViewById<CheckBox>(R.id.cbBookmark)
        // Chapter two's first page is hadith 4, so clicking the box here bookmarks id 4.
        click(activity, R.id.cbBookmark)
        UiWait.until(activity) { bookmarked(4) == 1 }
        pager(activity).currentItem = 1
        // The box is refreshed on every page change, not only when it is clicked.
        assertFalse(box.isChecked)
        pager(activity).currentItem = 0
        assertTrue(box.isChecked)
        click(activity, R.id.cbBookmark)
        UiWait.until(activity) { bookmarked(4) == 0 }
    }

    @Test
    fun bookmarksListOpensTheReaderAtThatHadith() {
        val reader = open(3, "Sample chapter three")
        // Page 1 of chapter three is hadith 7.
        pager(reader).currentItem = 1
        click(reader, R.id.cbBookmark)
        UiWait.until(reader) { bookmarked(7) == 1 }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Choosing the bookmarks item in the drawer menu puts the bookmarks list into
        // MainActivity.
        main.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.item_bookmarks, 0)
        UiWait.until(main) { main.findViewById<ListView>(R.id.listView)?.adapter?.count == 1 }
        val list = main.findViewById<ListView>(R.id.listView)
        assertEquals("Sample text of the second entry of chapter three, made up for this app.", list.adapter.getItem(0))
        // A null view is enough, because the list passes only the position to its listener.
        list.performItemClick(null, 0, 0)
        val intent = shadowOf(main).nextStartedActivity
        // BookmarksFragment found id 7 at index 1 among chapter three's ids.
        assertEquals(1, intent.getIntExtra(IntentKeys.POSITION, -1))
        val activity = open(intent)
        assertEquals("Sample chapter three", activity.findViewById<TextView>(R.id.txtHeading).text.toString())
        assertEquals(1, pager(activity).currentItem)
        assertTrue(activity.findViewById<CheckBox>(R.id.cbBookmark).isChecked)
    }

    @Test
    fun bookmarkShareAndReportWaitForThePages() {
        // Every io scheduler becomes a TestScheduler that is never advanced, so the database loads
        // never finish and the pages never arrive.
        RxJavaPlugins.setIoSchedulerHandler { TestScheduler() }
        try {
            val activity = Robolectric.buildActivity(DetailActivity::class.java, reader(2, "Sample chapter two")).setup().get()
            click(activity, R.id.cbBookmark)
            click(activity, R.id.btnShare)
            click(activity, R.id.btnReportIssue)
            // With no pages yet, the click leaves the box unchecked, and share and report start
            // nothing.
            assertFalse(activity.findViewById<CheckBox>(R.id.cbBookmark).isChecked)
            assertNull(shadowOf(activity).nextStartedActivity)
        } finally {
            // Reset in finally, so the stalled scheduler never leaks into later tests.
            RxJavaPlugins.reset()
        }
    }

    @Test
    fun shareSendsTheShownHadithAsText() {
        val activity = open(1, "Sample chapter one")
        pager(activity).currentItem = 2
        click(activity, R.id.btnShare)
        val intent = chosen(activity)
        assertEquals("text/plain", intent.type)
        // The share text is the hadith, a blank line, the chapter title, then the three reference
        // lines.
        assertEquals("Sample text of the third entry of chapter one, made up for this app.\n\nSample chapter one\n" +
                "Reference: Sample 3\nBook reference: Book 1, Hadith 3\nIn-book reference: Book 1, Hadith 3",
                intent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun reportMailsTheSupportAddressOrToastsWithoutMailApp() {
        val activity = open(2, "Sample chapter two")
        click(activity, R.id.btnReportIssue)
        val intent = chosen(activity)
        assertEquals("message/rfc822", intent.type)
        assertEquals("support@app.example", intent.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Sample text of the first entry of chapter two"))
        // From here on, Robolectric fails startActivity for intents that no installed activity
        // resolves, so the second report finds no mail app.
        shadowOf(app).checkActivities(true)
        click(activity, R.id.btnReportIssue)
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast())
    }
}
