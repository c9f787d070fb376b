/*
 * Lists every chapter by title, in id order. A tap sends that Chapter to DetailActivity as a
 * Parcelable, with no position extra, unlike BookmarksFragment.
 */
package com.evlador.shahialbukhariurdu.settings

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import com.evlador.shahialbukhariurdu.database.AppDatabase
import com.evlador.shahialbukhariurdu.database.tables.Chapter
import com.evlador.shahialbukhariurdu.ui.activitys.DetailActivity
import common.app.base.constants.IntentKeys

class ChaptersFragment : DatabaseListFragment<Chapter>() {

    override fun load(database: AppDatabase): List<Chapter> = database.chapterDao.chapters

    override fun label(item: Chapter): String? = item.title

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val intent = Intent(activity, DetailActivity::class.java)
        // items holds the list from the last load, so position matches the row that was tapped.
        intent.putExtra(IntentKeys.CHAPTER, items[position])
        startActivity(intent)
    }
}
