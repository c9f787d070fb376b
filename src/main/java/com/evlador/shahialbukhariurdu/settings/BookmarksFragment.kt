package com.evlador.shahialbukhariurdu.settings

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import com.evlador.shahialbukhariurdu.base.BaseFragment
import com.evlador.shahialbukhariurdu.database.DatabaseProvider
import com.evlador.shahialbukhariurdu.database.tables.Chapter
import com.evlador.shahialbukhariurdu.ui.activitys.DetailActivity
import com.evlador.shahialmuslim.R
import common.app.base.constants.IntentKeys
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BookmarksFragment : BaseFragment(), AdapterView.OnItemClickListener {

    private lateinit var listView: ListView

    // Each bookmarked hadith's chapter and its index among that chapter's pages.
    private var targets: List<Pair<Chapter, Int>> = emptyList()

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_list
    }

    override fun initViews() {
        listView = mView.findViewById(R.id.listView)
        listView.onItemClickListener = this
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated() {
        val database = DatabaseProvider.getInstance(requireContext().applicationContext).database
        Single.fromCallable {
            val chapters = database.chapterDao.chapters.associateBy { it.id }
            database.detailDao.bookmarks.map { bookmark ->
                val index = database.detailDao.getDetails(bookmark.chapterId).indexOfFirst { it.id == bookmark.id }
                Triple(bookmark.text, chapters.getValue(bookmark.chapterId), index)
            }
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { list ->
                    targets = list.map { Pair(it.second, it.third) }
                    listView.adapter = ArrayAdapter(mView.context, android.R.layout.simple_list_item_1, list.map { it.first })
                }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val intent = Intent(activity, DetailActivity::class.java)
        intent.putExtra(IntentKeys.CHAPTER, targets[position].first)
        intent.putExtra(IntentKeys.POSITION, targets[position].second)
        startActivity(intent)
    }
}
