/*
 * Subclasses supply load, which runs off the main thread, and label, which gives each row's text.
 * The result is kept in items and shown in a one-line list, so row positions and items indexes
 * match for item clicks.
 */
package com.evlador.shahialbukhariurdu.settings

import android.annotation.SuppressLint
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import com.evlador.shahialbukhariurdu.base.BaseFragment
import com.evlador.shahialbukhariurdu.database.AppDatabase
import com.evlador.shahialbukhariurdu.database.DatabaseProvider
import com.evlador.shahialmuslim.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * A list read from the database. Room refuses queries on the main thread, so it loads on the io
 * scheduler and is shown on the main thread, as DetailActivity loads its pages.
 */
abstract class DatabaseListFragment<T> : BaseFragment(), AdapterView.OnItemClickListener {

    private lateinit var listView: ListView
    /**
     * Empty until the load finishes; clicks can only arrive once rows are shown.
     */
    protected var items: List<T> = emptyList()

    abstract fun load(database: AppDatabase): List<T>

    abstract fun label(item: T): String?

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_list
    }

    override fun initViews() {
        listView = mView.findViewById(R.id.listView)
        listView.onItemClickListener = this
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated() {
        // Uses the application context, which outlives this fragment.
        val database = DatabaseProvider.getInstance(requireContext().applicationContext).database
        // load runs on an io thread, so it must not touch views.
        Single.fromCallable { load(database) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { list ->
                    items = list
                    listView.adapter = ArrayAdapter(mView.context, android.R.layout.simple_list_item_1, list.map { label(it) })
                }
    }
}
