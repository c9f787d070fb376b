/*
 * Shows one chapter's entries as swipeable pages, opening at the page index passed in the intent
 * extras. The chapter and start index must be read in onIntentExtras before onViewsReady, which
 * uses the chapter. Details are read on an IO thread, then references, and only then is the pager
 * built on the main thread from both lists. The shared position field tracks the visible page.
 * Bookmark, share and report all index the two lists with it, and bookmark changes are written
 * back to the database in the background.
 */
package com.evlador.shahialbukhariurdu.ui.activitys

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager

import com.evlador.shahialbukhariurdu.base.BaseActivity
import com.evlador.shahialbukhariurdu.view.adapter.DetailPagerAdapter
import com.evlador.shahialbukhariurdu.database.AppDatabase
import com.evlador.shahialbukhariurdu.database.DatabaseProvider
import com.evlador.shahialbukhariurdu.database.tables.Chapter
import com.evlador.shahialbukhariurdu.database.tables.Details
import com.evlador.shahialbukhariurdu.database.tables.References
import com.evlador.shahialmuslim.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.nshmura.recyclertablayout.RecyclerTabLayout

import common.app.base.constants.IntentKeys

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_detail.*

import java.util.concurrent.Callable
import java.util.logging.Level
import java.util.logging.Logger

class DetailActivity : BaseActivity() {

    private lateinit var toolbar: Toolbar
    private lateinit var headingView: TextView
    private lateinit var bookmarkCheckBox: CheckBox
    private lateinit var adView: AdView

    private lateinit var roomDatabase: AppDatabase

    /**
     * Details and references are parallel lists indexed by page position. The pager adapter holds
     * these same list objects, so filling them and then notifying the adapter updates the pages.
     */
    private val details = ArrayList<Details>()
    private val references = ArrayList<References>()

    private lateinit var pagerAdapter: DetailPagerAdapter
    private lateinit var recyclerTabLayout: RecyclerTabLayout
    /**
     * Current page index, kept in step by onPageSelected. initialPosition is kept separately so
     * the pager can jump to it once the data exists.
     */
    private var position: Int = 0
    private var initialPosition: Int = 0

    private lateinit var chapter: Chapter


    /**
     * The activity is the click listener for all three views, and each click is routed through
     * onViewClicked by view id.
     */
    override fun initData() {
        btnReportIssue.setOnClickListener(this)
        btnShare.setOnClickListener(this)
        bookmarkCheckBox.setOnClickListener(this)
    }

    override fun onViewsReady() {
        setupToolbar()
        loadDetails()
    }

    /**
     * The !! throws if no chapter was passed. Position starts at the intent index so the bookmark
     * box reflects the right entry before any swipe happens.
     */
    override fun onIntentExtras(bundle: Bundle) {
        initialPosition = bundle.getInt(IntentKeys.POSITION)
        chapter = bundle.getParcelable<Chapter>(IntentKeys.CHAPTER)!!
        position = initialPosition
    }

    override fun onViewClicked(viewId: Int) {

        when (viewId) {

            R.id.btnReportIssue -> reportIssue()

            R.id.btnShare -> shareText()

            R.id.cbBookmark -> toggleBookmark()

        }
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_detail
    }

    override fun initViews() {
        adView = findViewById(R.id.adView)
        bookmarkCheckBox = findViewById(R.id.cbBookmark)
        roomDatabase = DatabaseProvider.getInstance(applicationContext).database

        loadAd()
    }

    // Loads the chapter's details off the main thread, then loads the references
    @SuppressLint("CheckResult")
    private fun loadDetails(): List<Details>? {
        // Each stored text is passed through configLoader. If configLoader is null, the safe call
        // makes every text null.
        Single.fromCallable(Callable {
            val list = roomDatabase.detailDao.getDetails(chapter.id)
            list.forEach {
                it.text = configLoader?.getValue(it.text)
            }
            list
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(DetailsLoadErrorLogger)
                .subscribe(Consumer {
                    details.addAll(it)
                    // onPageSelected has not fired yet, so the box is set here for the starting
                    // page.
                    bookmarkCheckBox.isChecked = details[position].bookmark != 0
                    // References load only after details, so the pager is built with both lists
                    // filled.
                    loadReferences()
                })
        return null
    }

    // Loads the chapter's references off the main thread, then builds the pager
    @SuppressLint("CheckResult")
    private fun loadReferences(): List<Details>? {
        Single.fromCallable(Callable {
            val list = roomDatabase.referenceDao.getReferences(chapter.id)
            list.forEach {
                // If configLoader is null, the safe call yields null and toString() turns it into
                // the literal text "null" for each field.
                it.reference = configLoader?.getValue(it.reference).toString()
                it.bookReference = configLoader?.getValue(it.bookReference).toString()
                it.inBookReference = configLoader?.getValue(it.inBookReference).toString()
            }
            list
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    references.addAll(it)
                    setupViewPager()
                    pagerAdapter.notifyDataSetChanged()
                })
        return null
    }

    private fun loadAd() {
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)

    }

    private fun reportIssue() {
        // Nothing to report until the page's detail and references have loaded.
        if (position >= details.size || position >= references.size) return
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "message/rfc822"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@app.example"))
        intent.putExtra(Intent.EXTRA_SUBJECT, "Report Issue Shahi al Bukhari Urdu")
        // This pins the send intent to a single mail app's package. The catch below handles the
        // case where starting the chooser finds no activity.
        intent.`package` = "com.google.android.gm"
        // The body is the entry text, a blank line, the chapter title, and then the three
        // reference lines, one per line.
        intent.putExtra(Intent.EXTRA_TEXT, details[position].text + "\n\n" + chapter.title
                + "\n" + references[position].reference
                + "\n" + references[position].bookReference
                + "\n" + references[position].inBookReference)

        try {
            startActivity(Intent.createChooser(intent, "Send mail..."))
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show()
        }

    }

    private fun setupPageChangeListener() {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            @SuppressLint("LongLogTag")
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int,
                                        positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(index: Int) {
                // Position must be updated before the checkbox read so that bookmark, share and
                // report act on the newly visible entry.
                this@DetailActivity.position = index
                bookmarkCheckBox.isChecked = details[position].bookmark != 0

            }
        })
    }

    private fun toggleBookmark() {
        if (position >= details.size) {
            // The page has not loaded, so the flip is undone and nothing is saved.
            bookmarkCheckBox.toggle()
            return
        }
        // By the time the click listener runs, the checkbox has already flipped, so its checked
        // state is the new value to store.
        if (bookmarkCheckBox.isChecked)
            details[position].bookmark = 1
        else
            details[position].bookmark = 0

        // The in-memory entry is updated first, so swiping back shows the new state even before
        // the database write finishes.
        saveBookmark(details[position].bookmark, details[position].id)
    }

    private fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar)
        headingView = toolbar.findViewById(R.id.txtHeading)
        headingView.typeface = settings.typeface
        headingView.text = chapter.title
    }

    private fun setupViewPager() {
        // The adapter receives the same list instances that the load callbacks filled.
        pagerAdapter = DetailPagerAdapter(supportFragmentManager, details, references)
        viewPager.adapter = pagerAdapter

        recyclerTabLayout = findViewById(R.id.recyclerTabLayout)
        recyclerTabLayout.setUpWithViewPager(viewPager)

        // The listener is added after this jump, so it does not fire for the initial page.
        // Position already equals initialPosition from onIntentExtras.
        viewPager.currentItem = initialPosition

        setupPageChangeListener()
    }

    private fun shareText() {
        // The guard matches the one in reportIssue. Sharing does nothing until both lists cover
        // the current page.
        if (position >= details.size || position >= references.size) return

        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"

        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))

        intent.putExtra(Intent.EXTRA_TEXT, details[position].text + "\n\n" + chapter.title
                + "\n" + references[position].reference
                + "\n" + references[position].bookReference
                + "\n" + references[position].inBookReference)

        startActivity(Intent.createChooser(intent, getString(R.string.txt_share_title)))
    }

    @SuppressLint("CheckResult")
    private fun saveBookmark(bookmark: Int, id: Int) {
        // The update runs on the IO thread, and its return value is ignored. Failures are only
        // logged.
        Single.fromCallable(Callable { roomDatabase.detailDao.updateBookmark(bookmark, id) })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(BookmarkSaveErrorLogger)
                .subscribe(Consumer { })
    }

    /**
     * The fixed text "DetailActivity" is the log message, and error.message is passed as its
     * format parameter.
     */
    private object DetailsLoadErrorLogger : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            Logger.getAnonymousLogger().log(Level.CONFIG, "DetailActivity", error.message)
        }
    }

    /**
     * This logs bookmark-save failures in the same way, at CONFIG level.
     */
    private object BookmarkSaveErrorLogger : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            Logger.getAnonymousLogger().log(Level.CONFIG, "DetailActivity", error.message)
        }
    }
}
