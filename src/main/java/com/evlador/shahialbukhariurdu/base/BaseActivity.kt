/*
 * A screen base whose onCreate fixes the setup order: settings, layout, intent extras when
 * present, initViews, initData, then onViewsReady. Clicks reach onViewClicked by view id.
 */
package com.evlador.shahialbukhariurdu.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity(), View.OnClickListener {

    lateinit var settings: ReaderSettings
    val configLoader: ConfigLoader? = ConfigLoader()

    abstract fun getLayoutResourceId(): Int

    abstract fun onIntentExtras(bundle: Bundle)

    abstract fun initViews()

    abstract fun initData()

    abstract fun onViewsReady()

    abstract fun onViewClicked(viewId: Int)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set first, so every later hook, and fragments such as DetailPageFragment, can read
        // settings.
        settings = ReaderSettings(this)
        setContentView(getLayoutResourceId())
        intent.extras?.let { onIntentExtras(it) }
        initViews()
        initData()
        onViewsReady()
    }

    override fun onClick(view: View) {
        onViewClicked(view.id)
    }
}
