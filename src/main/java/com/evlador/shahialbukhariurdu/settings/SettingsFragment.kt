/*
 * A settings screen where the user previews and saves reading options on a sample TextView:
 * daily-hadith notification, font size, font style, text alignment and line spacing. onViewCreated
 * sets the preview fonts, loads the saved values into the controls and then attaches the
 * listeners. Each control's change is written back through SettingsPreferences. The preferences
 * object and the lineSpacing field are shared by the listeners, so restoreSettings must run before
 * any control can report a change.
 */
package com.evlador.shahialbukhariurdu.settings

import android.util.TypedValue
import android.view.Gravity
import android.widget.Button
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import android.widget.ToggleButton

import com.evlador.shahialbukhariurdu.base.BaseFragment
import com.evlador.shahialbukhariurdu.preferences.SettingsPreferences
import com.evlador.shahialmuslim.R

import java.util.Locale

class SettingsFragment : BaseFragment(), CompoundButton.OnCheckedChangeListener {

    private var fontCache: HashMap<*, *>? = null
    /**
     * Offset added to the seek bar progress, so progress 0 shows 20sp and progress 6 shows 26sp.
     */
    private val baseFontSize: Int = 20
    /**
     * Current multiplier, kept to one decimal. The click handler keeps it between 1.0 and 2.0.
     */
    private var lineSpacing: Float = 1.0f
    /**
     * Created at the start of restoreSettings. Every listener and the click handler write through
     * it, so they throw if they run before that call.
     */
    private lateinit var settingsPreferences: SettingsPreferences

    private lateinit var toggleButton: ToggleButton
    private lateinit var txtFontSize: TextView
    private lateinit var txtFontText: TextView
    private lateinit var sbFontSize: SeekBar
    private lateinit var rgFontStyle: RadioGroup
    private lateinit var rbFirst: RadioButton
    private lateinit var rbSecond: RadioButton
    private lateinit var rbThird: RadioButton
    private lateinit var rgTextAlign: RadioGroup
    private lateinit var btnLineSpacingNarrow: Button
    private lateinit var btnLineSpacingWide: Button
    private lateinit var txtLineSpacing: TextView

    companion object {}

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_settings
    }

    override fun initViews() {
        // Every id must exist in fragment_settings, because each lateinit field is used without a
        // null check later.
        toggleButton = mView.findViewById(R.id.tbNotification)
        txtFontSize = mView.findViewById(R.id.txtFontSize)
        txtFontText = mView.findViewById(R.id.txtFontText)
        sbFontSize = mView.findViewById(R.id.sbFontSize)
        rgFontStyle = mView.findViewById(R.id.rgFontStyle)
        rbFirst = mView.findViewById(R.id.rbFirst)
        rbSecond = mView.findViewById(R.id.rbSecond)
        rbThird = mView.findViewById(R.id.rbThird)
        rgTextAlign = mView.findViewById(R.id.rgTextAlign)
        btnLineSpacingNarrow = mView.findViewById(R.id.btnLineSpacingNarrow)
        btnLineSpacingWide = mView.findViewById(R.id.btnLineSpacingWide)
        txtLineSpacing = mView.findViewById(R.id.txtLineSpacing)
    }

    override fun initData() {
        // The fragment itself is the listener. The toggle reports to onCheckedChanged, and
        // onViewClicked tells the two spacing buttons apart by id.
        toggleButton.setOnCheckedChangeListener(this)
        btnLineSpacingNarrow.setOnClickListener(this)
        btnLineSpacingWide.setOnClickListener(this)
    }

    private fun applyTypefaces() {
        // Each radio button is drawn in the font it selects. The sample text starts in the first
        // font until restoreSettings applies the saved style.
        txtFontText.typeface = typefaceMehr
        rbFirst.typeface = typefaceMehr
        rbSecond.typeface = typefacePencilNafees
        rbThird.typeface = typefaceXyz
    }

    private fun restoreSettings() {
        settingsPreferences = SettingsPreferences(activity?.applicationContext)

        toggleButton.isChecked = settingsPreferences.isHadithOfTheDay
        sbFontSize.progress = settingsPreferences.textSize
        // The seek bar holds only the offset, so a stored 4 places the thumb at 4 and shows 24sp
        // in both the sample and the label.
        val fontSize = settingsPreferences.textSize + baseFontSize
        txtFontText.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            fontSize.toFloat()
        )
        txtFontSize.text = String
            .format(
                resources.getString(R.string.txtFontSize),
                fontSize
            )
        // A stored value outside 1..3 leaves the sample in the font set by applyTypefaces.
        when (settingsPreferences.fontStyle) {
            1 -> txtFontText.typeface = typefaceMehr
            2 -> txtFontText.typeface = typefacePencilNafees
            3 -> txtFontText.typeface = typefaceXyz
        }
        // fontStyle is stored 1-based (1..3) while group children are 0-based, so 1 selects the
        // first button; a value outside 1..3 finds no child and the cast fails.
        val fontStyleButton = rgFontStyle.getChildAt(settingsPreferences.fontStyle - 1) as RadioButton
        fontStyleButton.isChecked = true

        // textAlignment uses the same 1..3 to gravity mapping as the rgTextAlign listener, so both
        // must change together.
        when (settingsPreferences.textAlignment) {
            1 -> txtFontText.gravity = Gravity.END
            2 -> txtFontText.gravity = Gravity.CENTER
            3 -> txtFontText.gravity = Gravity.START
        }
        // Like the font style, a stored value outside 1..3 finds no child and the cast throws.
        val alignmentButton = rgTextAlign.getChildAt(settingsPreferences.textAlignment - 1) as RadioButton
        alignmentButton.isChecked = true
        // Rounds the stored line spacing to one decimal so the buttons step on a 0.1 grid;
        // Locale.US keeps the '.' separator that toFloat expects, e.g. 1.34 becomes "1.3" and then
        // 1.3f.
        lineSpacing = String.format(Locale.US, "%.1f", settingsPreferences.lineSpacing).toFloat()
        // The label shows the rounded value, for example "1.3".
        txtLineSpacing.text = lineSpacing.toString()
        // The stored line spacing is the line-height multiplier, added to a fixed extra of 5dp
        // converted to pixels for this screen.
        txtFontText.setLineSpacing(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                5f, resources.displayMetrics
            ), settingsPreferences.lineSpacing
        )
    }

    private fun setupListeners() {
        // The sample and label follow every progress change. The preference is saved only when the
        // thumb is released, so dragging writes a single value.
        sbFontSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                txtFontText.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    (baseFontSize + progress).toFloat()
                )
                txtFontSize.text = String
                    .format(resources.getString(R.string.txtFontSize), baseFontSize + progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (seekBar != null) {
                    settingsPreferences.textSize = seekBar.progress
                }
            }
        })

        // The stored number is the button's 1-based position, which restoreSettings turns back
        // into a child index. The button order in the layout must stay rbFirst, rbSecond, rbThird.
        rgFontStyle.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(radioGroup: RadioGroup?, checkedId: Int) {
                when (checkedId) {
                    R.id.rbFirst -> {
                        txtFontText.typeface = typefaceMehr
                        settingsPreferences.fontStyle = 1
                    }
                    R.id.rbSecond -> {
                        txtFontText.typeface = typefacePencilNafees
                        settingsPreferences.fontStyle = 2
                    }
                    R.id.rbThird -> {
                        txtFontText.typeface = typefaceXyz
                        settingsPreferences.fontStyle = 3
                    }
                    else -> {
                    }
                }
            }
        })
        // The stored number also serves as a child position for restoreSettings. rbLeftAlign must
        // stay first and rbRightAlign third, since they store 1 and 3.
        rgTextAlign.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(radioGroup: RadioGroup?, checkedId: Int) {
                when (checkedId) {
                    R.id.rbCenterAlign -> {
                        txtFontText.gravity = Gravity.CENTER
                        settingsPreferences.textAlignment = 2
                    }
                    R.id.rbLeftAlign -> {
                        txtFontText.gravity = Gravity.END
                        settingsPreferences.textAlignment = 1
                    }
                    R.id.rbRightAlign -> {
                        txtFontText.gravity = Gravity.START
                        settingsPreferences.textAlignment = 3
                    }
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * The order is needed: restoreSettings creates settingsPreferences before the listeners can
     * use it. Because the radio and seek bar listeners attach last, restoring the checked buttons
     * and the progress writes nothing back.
     */
    override fun onViewCreated() {
        applyTypefaces()
        restoreSettings()
        setupListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the shared font cache when the view is torn down.
        releaseViews()
    }

    /**
     * Each press re-rounds the current value to one decimal, then steps it by 0.1. For example,
     * 1.3 pressed on narrow becomes 1.2 and wide becomes 1.4. Presses at exactly 1.0 or 2.0 return
     * early without saving.
     */
    override fun onViewClicked(id: Int) {
        when (id) {
            R.id.btnLineSpacingNarrow -> {
                if (lineSpacing == 1.0f)
                    return
                lineSpacing = String.format(Locale.US, "%.1f", (lineSpacing)).toFloat() - 0.1f
                // The label is formatted with the default locale, so its decimal separator can
                // differ from the Locale.US parse above.
                txtLineSpacing.text = String.format("%.1f", (lineSpacing))
                txtFontText.setLineSpacing(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        5f, resources.displayMetrics
                    ), lineSpacing
                )
            }
            R.id.btnLineSpacingWide -> {
                if (lineSpacing == 2.0f)
                    return
                lineSpacing = String.format(Locale.US, "%.1f", (lineSpacing)).toFloat() + 0.1f
                txtLineSpacing.text = String.format("%.1f", (lineSpacing))
                txtFontText.setLineSpacing(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        5f, resources.displayMetrics
                    ), lineSpacing
                )
            }
            else -> return
        }
        // Reached only after one of the two spacing buttons changed the value. Other ids return
        // before this line.
        settingsPreferences.lineSpacing = lineSpacing
    }

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        // The toggle's state is saved as soon as it changes, with no separate confirm step.
        settingsPreferences.isHadithOfTheDay = isChecked
    }

    override fun releaseViews() {
        if (fontCache != null)
            fontCache?.clear()
    }
}
