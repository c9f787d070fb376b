/*
 * A fragment base: onCreateView inflates the subclass layout into mView, not yet attached, then
 * runs initViews, initData and onViewCreated in that order, so each hook can look up views in
 * mView. Clicks are routed to onViewClicked by view id.
 */
package com.evlador.shahialbukhariurdu.base

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment(), View.OnClickListener {

    protected lateinit var mView: View
    protected val typefaceMehr: Typeface by lazy { AppFonts.typeface(requireContext(), 1) }
    protected val typefacePencilNafees: Typeface by lazy { AppFonts.typeface(requireContext(), 2) }
    protected val typefaceXyz: Typeface by lazy { AppFonts.typeface(requireContext(), 3) }

    abstract fun getLayoutResourceId(): Int

    abstract fun initViews()

    open fun initData() {
    }

    /**
     * Runs inside onCreateView, before the view is returned; it overloads Fragment's
     * onViewCreated(View, Bundle?) rather than overriding it.
     */
    open fun onViewCreated() {
    }

    open fun onViewClicked(id: Int) {
    }

    open fun releaseViews() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mView = inflater.inflate(getLayoutResourceId(), container, false)
        initViews()
        initData()
        onViewCreated()
        return mView
    }

    override fun onClick(view: View) {
        onViewClicked(view.id)
    }
}
