/*
 * Builds the bookmarks list. For every bookmarked row it finds the chapter and the row's page
 * index within that chapter, and it shows the hadith text. A tap opens DetailActivity with both
 * values, so the reader starts on that page.
 */
package com.evlador.shahialbukhariurdu.settings

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import com.evlador.shahialbukhariurdu.database.AppDatabase
import com.evlador.shahialbukhariurdu.database.tables.Chapter
import com.evlador.shahialbukhariurdu.ui.activitys.DetailActivity
import common.app.base.constants.IntentKeys

/**
 * The bookmarked hadith, each with its chapter and its index among that chapter's pages.
 */
class BookmarksFragment : DatabaseListFragment<Triple<String?, Chapter, Int>>() {

    override fun load(database: AppDatabase): List<Triple<String?, Chapter, Int>> {
        // Maps chapter id to chapter; getValue throws if a bookmark names a chapter that is not in
        // the table.
        val chapters = database.chapterDao.chapters.associateBy { it.id }
        // Each chapter's page ids are read once, however many of its hadith are bookmarked.
        val pageIds = HashMap<Int, List<Int>>()
        return database.detailDao.bookmarks.map { bookmark ->
            val index = pageIds.getOrPut(bookmark.chapterId) { database.detailDao.getDetails(bookmark.chapterId).map { it.id } }
                    .indexOf(bookmark.id)
            Triple(bookmark.text, chapters.getValue(bookmark.chapterId), index)
        }
    }

    override fun label(item: Triple<String?, Chapter, Int>): String? = item.first

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val intent = Intent(activity, DetailActivity::class.java)
        intent.putExtra(IntentKeys.CHAPTER, items[position].second)
        intent.putExtra(IntentKeys.POSITION, items[position].third)
        startActivity(intent)
    }
}
