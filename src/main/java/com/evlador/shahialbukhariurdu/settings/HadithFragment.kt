/*
 * Shows one string resource in a text view; subclasses change the page by overriding textId.
 */
package com.evlador.shahialbukhariurdu.settings

import android.widget.TextView
import com.evlador.shahialbukhariurdu.base.BaseFragment
import com.evlador.shahialmuslim.R

/**
 * A page of text: the "About us" page here, the intro in IntroFragment.
 */
open class HadithFragment : BaseFragment() {

    /**
     * Read in initViews during onCreateView, so an override must already hold its value when the
     * view is built.
     */
    protected open val textId = R.string.str_about_us

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_text
    }

    override fun initViews() {
        mView.findViewById<TextView>(R.id.txtPage).setText(textId)
    }

    companion object {
        fun newInstance(): HadithFragment {
            return HadithFragment()
        }
    }
}
