/*
 * newInstance copies a hadith's text and its three references, joined by line breaks, into the
 * arguments bundle. initViews puts each string in its TextView and styles it with the host
 * activity's ReaderSettings.
 */
package com.evlador.shahialbukhariurdu.settings

import android.os.Bundle
import android.widget.TextView
import com.evlador.shahialbukhariurdu.base.BaseFragment
import com.evlador.shahialbukhariurdu.base.BaseActivity
import com.evlador.shahialbukhariurdu.database.tables.Details
import com.evlador.shahialbukhariurdu.database.tables.References
import com.evlador.shahialmuslim.R

/**
 * One page of the reader: a hadith's text and its three references, in the saved settings.
 */
class DetailPageFragment : BaseFragment() {

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_detail_page
    }

    override fun initViews() {
        // The host must be a BaseActivity whose onCreate has run; any other activity throws
        // ClassCastException.
        val settings = (requireActivity() as BaseActivity).settings
        for ((viewId, key) in listOf(R.id.txtDetail to DETAIL, R.id.txtReferences to REFERENCES)) {
            val textView = mView.findViewById<TextView>(viewId)
            // The strings come from arguments, which the fragment keeps when it is recreated from
            // saved state.
            textView.text = requireArguments().getString(key)
            settings.applyTo(textView)
        }
    }

    companion object {
        private const val DETAIL = "detail"
        private const val REFERENCES = "references"

        fun newInstance(detail: Details, references: References): DetailPageFragment {
            val fragment = DetailPageFragment()
            val bundle = Bundle()
            bundle.putString(DETAIL, detail.text)
            // Three lines, for example "Reference: Sample 2" followed by the book and in-book
            // references.
            bundle.putString(REFERENCES, references.reference + "\n" + references.bookReference + "\n" + references.inBookReference)
            fragment.arguments = bundle
            return fragment
        }
    }
}
