/*
 * Tests the settings screen opened from MainActivity's drawer. Each control must restyle the
 * preview text at once, show the same values when the screen is opened again, and style the
 * reader's pages in DetailActivity the same way. A second test checks the defaults and that the
 * line spacing buttons stop at 1.0 and 2.0. assertLooks is the shared check on text size, gravity,
 * line spacing and font.
 */
package com.evlador.shahialbukhariurdu

import android.content.Intent
import android.graphics.Typeface
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.TextView
import android.widget.ToggleButton
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.evlador.shahialbukhariurdu.database.tables.Chapter
import com.evlador.shahialbukhariurdu.preferences.SettingsPreferences
import com.evlador.shahialbukhariurdu.ui.activitys.DetailActivity
import com.evlador.shahialbukhariurdu.ui.activitys.MainActivity
import com.evlador.shahialmuslim.R
import com.google.android.material.navigation.NavigationView
import common.app.base.constants.IntentKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLegacyTypeface

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * Converts dp to pixels, and with the default font scale it also converts sp, which is how
     * assertLooks uses it for text size.
     */
    private val density = activity.resources.displayMetrics.density

    /**
     * Returns the view of the fragment now in rlDetailView. The first test calls this a second
     * time to read the saved values back.
     */
    private fun openSettings(): View {
        activity.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.item_settings, 0)
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(R.id.rlDetailView)!!.requireView()
    }

    private fun click(view: View, viewId: Int, times: Int = 1) = repeat(times) { view.findViewById<View>(viewId).performClick() }

    private fun checked(view: View, viewId: Int) = view.findViewById<RadioButton>(viewId).isChecked

    /**
     * The shadow records how each typeface was made, and assertLooks checks that its family name
     * ends with the expected font file.
     */
    private fun font(typeface: Typeface) = Shadow.extract<ShadowLegacyTypeface>(typeface).fontDescription.familyName

    private fun assertLooks(textView: TextView, size: Float, gravity: Int, spacing: Float, fontFile: String) {
        assertEquals(size * density, textView.textSize, 0.01f)
        assertEquals(gravity, textView.gravity)
        assertEquals(spacing, textView.lineSpacingMultiplier, 0.001f)
        // Extra line spacing is 5 dp in every case, whatever style or multiplier is set.
        assertEquals(5 * density, textView.lineSpacingExtra, 0.01f)
        assertTrue(font(textView.typeface).endsWith(fontFile))
    }

    @Test
    fun eachSettingIsPreviewedSavedShownAgainAndUsedByTheReader() {
        var view = openSettings()
        click(view, R.id.tbNotification)
        val seekBar = view.findViewById<SeekBar>(R.id.sbFontSize)
        seekBar.progress = 4
        // Setting progress in code does not reach onStopTrackingTouch, so the test calls the
        // listener itself. Progress 4 gives font size 24.
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        click(view, R.id.rbThird)
        click(view, R.id.rbCenterAlign)
        // Two clicks from the default 1.0 give 1.2, so each click is a step of 0.1.
        click(view, R.id.btnLineSpacingWide, 2)
        assertEquals("Font size: 24", view.findViewById<TextView>(R.id.txtFontSize).text.toString())
        assertLooks(view.findViewById(R.id.txtFontText), 24f, Gravity.CENTER, 1.2f, "Xyz.ttf")

        view = openSettings()
        assertTrue(view.findViewById<ToggleButton>(R.id.tbNotification).isChecked)
        assertEquals(4, view.findViewById<SeekBar>(R.id.sbFontSize).progress)
        assertTrue(checked(view, R.id.rbThird) && checked(view, R.id.rbCenterAlign))
        assertEquals("1.2", view.findViewById<TextView>(R.id.txtLineSpacing).text.toString())
        assertLooks(view.findViewById(R.id.txtFontText), 24f, Gravity.CENTER, 1.2f, "Xyz.ttf")

        val chapter = Chapter()
        chapter.id = 1
        val reader = Robolectric.buildActivity(DetailActivity::class.java,
                Intent(activity, DetailActivity::class.java).putExtra(IntentKeys.CHAPTER, chapter)).setup().get()
        val pager = reader.findViewById<ViewPager>(R.id.viewPager)
        UiWait.until(reader) { pager.adapter != null }
        val page = pager.adapter!!.instantiateItem(pager, 0) as Fragment
        assertLooks(page.requireView().findViewById(R.id.txtDetail), 24f, Gravity.CENTER, 1.2f, "Xyz.ttf")
    }

    @Test
    fun defaultsSelectTheFirstStyleAndLastAlignmentAndSpacingStaysWithinOneAndTwo() {
        val view = openSettings()
        // By default the first font style (Mehr.ttf) and right alignment are checked, and right
        // alignment gives START or TOP gravity.
        assertTrue(checked(view, R.id.rbFirst) && checked(view, R.id.rbRightAlign))
        assertLooks(view.findViewById(R.id.txtFontText), 20f, Gravity.START or Gravity.TOP, 1f, "Mehr.ttf")
        val spacing = view.findViewById<TextView>(R.id.txtLineSpacing)
        click(view, R.id.btnLineSpacingNarrow)
        assertEquals("1.0", spacing.text.toString())
        // SettingsPreferences is read fresh to prove the value was saved, not only shown.
        assertEquals(1f, SettingsPreferences(activity).lineSpacing)
        // Fifteen steps of 0.1 from 1.0 would reach 2.5, but the value must stop at 2.0, and
        // fifteen narrow steps must stop at 1.0.
        click(view, R.id.btnLineSpacingWide, 15)
        assertEquals("2.0", spacing.text.toString())
        assertEquals(2f, SettingsPreferences(activity).lineSpacing, 0.0001f)
        click(view, R.id.btnLineSpacingNarrow, 15)
        assertEquals("1.0", spacing.text.toString())
    }
}
