// Replacement for the tab strip library, which Maven Central does not serve: a horizontal strip
// with one tab per page title of a ViewPager's adapter. A tap on a tab shows that page, and the
// selected tab follows the pager.
package com.nshmura.recyclertablayout

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

class RecyclerTabLayout(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private lateinit var viewPager: ViewPager

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun setUpWithViewPager(viewPager: ViewPager) {
        this.viewPager = viewPager
        val tabs = TabAdapter()
        adapter = tabs
        viewPager.adapter?.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() = tabs.notifyDataSetChanged()
        })
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                tabs.notifyDataSetChanged()
                scrollToPosition(position)
            }
        })
    }

    private inner class TabAdapter : Adapter<ViewHolder>() {

        override fun getItemCount(): Int = viewPager.adapter?.count ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val tab = TextView(parent.context)
            tab.gravity = Gravity.CENTER
            tab.minWidth = (48 * resources.displayMetrics.density).toInt()
            tab.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            return object : ViewHolder(tab) {}
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val tab = holder.itemView as TextView
            tab.text = viewPager.adapter?.getPageTitle(position)
            tab.isSelected = position == viewPager.currentItem
            // Marks the selected tab with a shaded background. The library instead draws an
            // indicator under the tab, styled by its own XML attributes, which this stub ignores.
            tab.setBackgroundColor(if (tab.isSelected) 0x33000000 else 0)
            tab.setOnClickListener { viewPager.currentItem = holder.adapterPosition }
        }
    }
}
