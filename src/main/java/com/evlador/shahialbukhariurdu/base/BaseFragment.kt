package com.evlador.shahialbukhariurdu.base

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment(), View.OnClickListener {

    protected lateinit var mView: View
    protected lateinit var typefaceMehr: Typeface
    protected lateinit var typefacePencilNafees: Typeface
    protected lateinit var typefaceXyz: Typeface

    abstract fun getLayoutResourceId(): Int

    abstract fun initViews()

    open fun initData() {
    }

    open fun onViewCreated() {
    }

    open fun onViewClicked(id: Int) {
    }

    open fun releaseViews() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mView = inflater.inflate(getLayoutResourceId(), container, false)
        typefaceMehr = AppFonts.typeface(requireContext(), 1)
        typefacePencilNafees = AppFonts.typeface(requireContext(), 2)
        typefaceXyz = AppFonts.typeface(requireContext(), 3)
        initViews()
        initData()
        onViewCreated()
        return mView
    }

    override fun onClick(view: View) {
        onViewClicked(view.id)
    }
}
