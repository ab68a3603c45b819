package com.teltavik.freereading.tools

import android.content.Context
import com.teltavik.freereading.MyApp

/** Reading settings, kept in the SharedPreferences file "read_setting". */
object ReadSettings {
    const val DEFAULT_FONT_SIZE = 20

    /** Extra space between lines as a share of the font size: big, middle, small. */
    val LINE_SPACINGS = floatArrayOf(1f, 0.6f, 0.3f)

    private val sp get() = MyApp.getInstance().getSharedPreferences("read_setting", Context.MODE_PRIVATE)

    /** Screen brightness 1..255; used only when brightnessAuto is off. */
    var brightness: Int
        get() = sp.getInt("brightness", 128)
        set(v) = sp.edit().putInt("brightness", v).apply()

    var brightnessAuto: Boolean
        get() = sp.getBoolean("brightness_auto", true)
        set(v) = sp.edit().putBoolean("brightness_auto", v).apply()

    /** Font size in sp. */
    var fontSize: Int
        get() = sp.getInt("font_size", DEFAULT_FONT_SIZE)
        set(v) = sp.edit().putInt("font_size", v).apply()

    var fontDefault: Boolean
        get() = sp.getBoolean("font_default", true)
        set(v) = sp.edit().putBoolean("font_default", v).apply()

    var pageMode: PageMode
        get() = PageMode.valueOf(sp.getString("page_mode", null) ?: PageMode.SIMULATION.name)
        set(v) = sp.edit().putString("page_mode", v.name).apply()

    /** The day style; NIGHT is set by nightMode instead. */
    var pageStyle: PageStyle
        get() = PageStyle.values()[sp.getInt("page_style", 0)]
        set(v) = sp.edit().putInt("page_style", v.ordinal).apply()

    var nightMode: Boolean
        get() = sp.getBoolean("night_mode", false)
        set(v) = sp.edit().putBoolean("night_mode", v).apply()

    /** Index into LINE_SPACINGS. */
    var lineSpacing: Int
        get() = sp.getInt("line_spacing", 1)
        set(v) = sp.edit().putInt("line_spacing", v).apply()
}
