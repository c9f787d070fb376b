/*
 * Applies the saved display settings to a TextView; the Typeface is loaded once per instance and
 * shared by every view it styles.
 */
package com.evlador.shahialbukhariurdu.base

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import com.evlador.shahialbukhariurdu.preferences.SettingsPreferences

/**
 * The saved display settings, applied to the reader's text as the Settings preview applies them.
 */
class ReaderSettings(context: Context) {

    private val preferences = SettingsPreferences(context)

    val typeface = AppFonts.typeface(context, preferences.fontStyle)

    fun applyTo(textView: TextView) {
        textView.typeface = typeface
        // Size is 20sp plus the saved value: a saved 4 gives 24sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (20 + preferences.textSize).toFloat())
        // Any other value leaves the view's gravity as it was.
        when (preferences.textAlignment) {
            1 -> textView.gravity = Gravity.END
            2 -> textView.gravity = Gravity.CENTER
            3 -> textView.gravity = Gravity.START
        }
        // 5dp extra, converted to pixels, plus the saved multiplier.
        textView.setLineSpacing(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, textView.resources.displayMetrics),
            preferences.lineSpacing
        )
    }
}
