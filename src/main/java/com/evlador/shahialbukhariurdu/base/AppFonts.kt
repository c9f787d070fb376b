/*
 * Turns a style number into a Typeface read from the app's assets, under the fonts folder.
 */
package com.evlador.shahialbukhariurdu.base

import android.content.Context
import android.graphics.Typeface

/**
 * The three font styles of Settings, by SettingsPreferences' 1-based fontStyle.
 */
object AppFonts {

    private val fontFiles = arrayOf("Mehr.ttf", "PencilNafees.ttf", "Xyz.ttf")

    /**
     * Index 1 reads the first file; 0 or 4 falls outside the array and throws.
     */
    fun typeface(context: Context, index: Int): Typeface =
        Typeface.createFromAsset(context.assets, "fonts/" + fontFiles[index - 1])
}
