/*
 * The same page as HadithFragment, showing the intro string instead.
 */
package com.evlador.shahialbukhariurdu.settings

import com.evlador.shahialmuslim.R

class IntroFragment : HadithFragment() {

    override val textId = R.string.str_intro
}
