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

class ChaptersFragment : BaseFragment(), AdapterView.OnItemClickListener {

    private lateinit var listView: ListView
    private var chapters: List<Chapter> = emptyList()

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_list
    }

    override fun initViews() {
        listView = mView.findViewById(R.id.listView)
        listView.onItemClickListener = this
    }

    // Room refuses queries on the main thread, so the list loads on the io scheduler.
    @SuppressLint("CheckResult")
    override fun onViewCreated() {
        val database = DatabaseProvider.getInstance(requireContext().applicationContext).database
        Single.fromCallable { database.chapterDao.chapters }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { list ->
                    chapters = list
                    listView.adapter = ArrayAdapter(mView.context, android.R.layout.simple_list_item_1, list.map { it.title })
                }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val intent = Intent(activity, DetailActivity::class.java)
        intent.putExtra(IntentKeys.CHAPTER, chapters[position])
        startActivity(intent)
    }
}
