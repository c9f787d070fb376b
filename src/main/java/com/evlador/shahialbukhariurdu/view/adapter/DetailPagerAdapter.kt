/*
 * Builds a DetailPageFragment for each index from the details and references at that index. The
 * page count comes from details alone, and page titles are numbers counted from 1.
 */
package com.evlador.shahialbukhariurdu.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.evlador.shahialbukhariurdu.database.tables.Details
import com.evlador.shahialbukhariurdu.database.tables.References
import com.evlador.shahialbukhariurdu.settings.DetailPageFragment

/**
 * One page per hadith; details and references share the page index.
 */
class DetailPagerAdapter(
    fragmentManager: FragmentManager,
    private val details: List<Details>,
    private val references: List<References>
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = details.size

    /**
     * references must have at least as many rows as details, or this index throws.
     */
    override fun getItem(position: Int): Fragment = DetailPageFragment.newInstance(details[position], references[position])

    override fun getPageTitle(position: Int): CharSequence = (position + 1).toString()
}
