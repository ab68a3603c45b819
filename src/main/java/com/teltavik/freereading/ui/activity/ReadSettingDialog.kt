/*
 * Bottom-sheet dialog of reading controls opened from ReadingActivity. init copies ReadSettings
 * into every widget first and only then attaches each listener, so restoring the saved state
 * writes nothing back. Each listener stores its value and calls activity.applySettings, which
 * reads all settings again. setBrightness and setFontSize also clamp their input and keep the
 * automatic-brightness and default-font checkboxes in step with the chosen value.
 */
package com.teltavik.freereading.ui.activity

import android.graphics.drawable.ColorDrawable
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.teltavik.freereading.databinding.DialogReadingSettingBinding
import com.teltavik.freereading.tools.PageMode
import com.teltavik.freereading.tools.PageStyle
import com.teltavik.freereading.tools.ReadSettings
import com.teltavik.freereading.ui.adapter.ReadingPageStyleAdapter

/** The reading settings; each change is kept in ReadSettings and applied to the activity at once. */
class ReadSettingDialog(private val activity: ReadingActivity) : BottomSheetDialog(activity) {
    val binding = DialogReadingSettingBinding.inflate(layoutInflater)
    val styleAdapter = ReadingPageStyleAdapter()

    init {
        setContentView(binding.root)
        val b = binding
        // Matches the 1..255 stored range; setBrightness keeps the lower end at 1.
        b.readSettingSbBrightness.max = 255
        b.readSettingSbBrightness.progress = ReadSettings.brightness
        b.readSettingCbBrightnessAuto.isChecked = ReadSettings.brightnessAuto
        b.readSettingSbBrightness.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags are handled here, so setting progress inside setBrightness does
                // not loop back into this listener.
                if (fromUser) setBrightness(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // Steps of 10 from the bar's position, then clamped: at progress 5 the minus button gives
        // 1, not -5.
        b.readSettingIvBrightnessMinus.setOnClickListener { setBrightness(b.readSettingSbBrightness.progress - 10) }
        b.readSettingIvBrightnessPlus.setOnClickListener { setBrightness(b.readSettingSbBrightness.progress + 10) }
        b.readSettingCbBrightnessAuto.setOnCheckedChangeListener { _, checked ->
            ReadSettings.brightnessAuto = checked
            activity.applySettings()
        }

        b.readSettingTvFont.text = ReadSettings.fontSize.toString()
        b.readSettingCbFontDefault.isChecked = ReadSettings.fontDefault
        // Steps from the stored size, and setFontSize clamps the result, so plus at 40 stays 40.
        b.readSettingTvFontMinus.setOnClickListener { setFontSize(ReadSettings.fontSize - 1) }
        b.readSettingTvFontPlus.setOnClickListener { setFontSize(ReadSettings.fontSize + 1) }
        b.readSettingCbFontDefault.setOnCheckedChangeListener { _, checked ->
            ReadSettings.fontDefault = checked
            // Unchecking keeps the current size; only checking the box resets it to
            // DEFAULT_FONT_SIZE.
            if (checked) setFontSize(ReadSettings.DEFAULT_FONT_SIZE)
        }

        // In PageMode order.
        val modes = listOf(
            b.readSettingRbSimulation, b.readSettingRbCover, b.readSettingRbSlide,
            b.readSettingRbNone, b.readSettingRbScroll, b.readSettingRbLeft
        )
        // Checked before the group listener is attached, so restoring the saved mode is not stored
        // again.
        modes[ReadSettings.pageMode.ordinal].isChecked = true
        b.readSettingRgPageMode.setOnCheckedChangeListener { _, id ->
            ReadSettings.pageMode = PageMode.values()[modes.indexOfFirst { it.id == id }]
            activity.applySettings()
        }

        // In ReadSettings.LINE_SPACINGS order.
        val spacings = listOf(b.readerIconLineSpacingBig, b.readerIconLineSpacingMiddle, b.readerIconLineSpacingSmall)
        // Default index 1 checks the middle button; the listener below maps ids back through the
        // same list.
        spacings[ReadSettings.lineSpacing].isChecked = true
        b.readSettingLineSpacing.setOnCheckedChangeListener { _, id ->
            ReadSettings.lineSpacing = spacings.indexOfFirst { it.id == id }
            activity.applySettings()
        }

        b.readSettingRvBg.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        b.readSettingRvBg.adapter = styleAdapter
        styleAdapter.setPageStyleChecked(ReadSettings.pageStyle)
        // NIGHT is the last constant, so dropping it keeps each day style at its enum index: a
        // click on position 2 stores BG_3.
        styleAdapter.refreshItems(PageStyle.values().filter { it != PageStyle.NIGHT }
            .map { ColorDrawable(ContextCompat.getColor(context, it.bgColor)) })
        // Picking a day colour also switches night mode off, so the chosen colour is shown at
        // once.
        styleAdapter.onItemClickListener = {
            ReadSettings.pageStyle = PageStyle.values()[it]
            ReadSettings.nightMode = false
            activity.applySettings()
        }
    }

    private fun setBrightness(value: Int) {
        // Clamped to 1..255: a plus step from 250 gives 255.
        val v = value.coerceIn(1, 255)
        binding.readSettingSbBrightness.progress = v
        ReadSettings.brightness = v
        // When the box was checked, unchecking it fires its listener, which stores brightnessAuto
        // as false so the manual level takes effect.
        binding.readSettingCbBrightnessAuto.isChecked = false
        activity.applySettings()
    }

    private fun setFontSize(size: Int) {
        // Clamped to 10..40, so a minus step at 10 keeps 10.
        val s = size.coerceIn(10, 40)
        ReadSettings.fontSize = s
        binding.readSettingTvFont.text = s.toString()
        // Moving off the default unchecks that box, and its listener stores fontDefault as false;
        // landing on the default leaves the box as it was.
        if (s != ReadSettings.DEFAULT_FONT_SIZE) binding.readSettingCbFontDefault.isChecked = false
        activity.applySettings()
    }
}
