package com.teltavik.freereading.tools

import com.teltavik.freereading.R

/** Reading colours (font, background). The day styles come first, in the settings list order. */
enum class PageStyle(val fontColor: Int, val bgColor: Int) {
    BG_1(R.color.nb_read_font_1, R.color.nb_read_bg_1),
    BG_2(R.color.nb_read_font_2, R.color.nb_read_bg_2),
    BG_3(R.color.nb_read_font_3, R.color.nb_read_bg_3),
    BG_4(R.color.nb_read_font_4, R.color.nb_read_bg_4),
    BG_5(R.color.nb_read_font_5, R.color.nb_read_bg_5),
    NIGHT(R.color.nb_read_font_night, R.color.nb_read_bg_night)
}
