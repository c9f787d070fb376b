// Stand-in for the ad service's banner view (not rebuilt here): a View that holds the banner's
// place in the layout and shows no ad.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View

class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Loads nothing, unlike the real AdView.
     */
    fun loadAd(request: AdRequest) {
    }
}
