/*
 * String constants naming the settings store and the keys under which each setting is kept.
 */
package com.evlador.shahialbukhariurdu.constants

class AppConstants {

    companion object {
        val PREF_NAME_SETTINGS = "settings_preferences"
        val fontSizeKey = "font_size"
        val lineSpacingKey = "line_spacing"
        val hadithOfTheDayKey = "hadith_of_the_day"
        val fontStyleKey = "font_style"
        val textAlignmentKey = "text_alignment"
    }
}
