package com.teltavik.freereading.ui.view

import android.graphics.Paint
import kotlin.math.max

/** Splits chapter text into pages of lines. */
object TextPager {
    /**
     * Breaks each paragraph (indented by two full-width spaces) into lines that fit width with
     * paint, and groups them into pages as high as height. lineSpacing is the extra space between
     * lines as a share of the font size. Gives at least one (maybe empty) page.
     */
    fun paginate(text: String, paint: Paint, width: Float, height: Float, lineSpacing: Float): List<List<String>> {
        val size = paint.textSize
        val perPage = max(1, ((height + size * lineSpacing) / (size * (1 + lineSpacing))).toInt())
        val lines = ArrayList<String>()
        for (paragraph in text.split('\n')) {
            var s = paragraph.trim()
            if (s.isEmpty()) continue
            s = "\u3000\u3000" + s
            while (s.isNotEmpty()) {
                val n = max(1, paint.breakText(s, true, width, null))
                lines.add(s.substring(0, n))
                s = s.substring(n)
            }
        }
        return if (lines.isEmpty()) listOf(emptyList()) else lines.chunked(perPage)
    }
}
