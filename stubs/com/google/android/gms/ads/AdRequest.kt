// Stand-in for the ad service's request (not rebuilt here): built and handed to AdView, it asks
// for nothing.
package com.google.android.gms.ads

class AdRequest private constructor() {

    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
