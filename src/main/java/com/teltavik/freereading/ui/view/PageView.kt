package com.teltavik.freereading.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.teltavik.freereading.Constant
import com.teltavik.freereading.tools.PageMode
import com.teltavik.freereading.tools.PageStyle
import com.teltavik.freereading.tools.Util
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.min

/**
 * Shows one page of a chapter with its title, the time and "page/pages". A tap on the left or
 * right third turns back or on, the middle third is reported as a center tap.
 */
class PageView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    interface Listener {
        fun onCenterTap()

        /** The shown page changed, or the chapter was (re)paginated. */
        fun onPageChanged(page: Int)

        /** Turning went past the chapter's first (next = false) or last page. */
        fun toChapter(next: Boolean)
    }

    var listener: Listener? = null
    var chapterTitle = ""
        private set
    private var text: String? = null
    var pages: List<List<String>> = emptyList()
        private set
    var page = 0
        private set
    var pageMode = PageMode.SIMULATION
    var pageStyle = PageStyle.BG_1
        set(v) {
            field = v
            fontColor = ContextCompat.getColor(context, v.fontColor)
            bgColor = ContextCompat.getColor(context, v.bgColor)
            invalidate()
        }
    var textSizeSp = 0
        set(v) {
            if (field == v) return
            field = v
            textPaint.textSize = Util.spToPx(v).toFloat()
            paginate()
        }
    var lineSpacing = 0f
        set(v) {
            if (field == v) return
            field = v
            paginate()
        }

    private var fontColor = 0
    private var bgColor = 0
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val tipPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { textSize = Util.spToPx(12).toFloat() }
    private val shadowPaint = Paint()
    private val margin = Util.dpToPx(16).toFloat()
    // Height of the title bar above and the time bar below the text.
    private val bar = margin * 2 + tipPaint.textSize
    private val timeFormat = SimpleDateFormat(Constant.FORMAT_TIME, Locale.getDefault())

    // The page turned away from, drawn while a turn animates.
    private var oldPage: Bitmap? = null
    private var forward = true
    private var progress = 1f
    private val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(300).apply {
        addUpdateListener {
            progress = it.animatedFraction
            if (progress >= 1f) oldPage = null
            invalidate()
        }
    }

    /** Shows a chapter at page (-1 = its last page). */
    fun setChapter(title: String, text: String, page: Int) {
        chapterTitle = title
        this.text = text
        this.page = page
        oldPage = null
        paginate()
    }

    fun setPage(p: Int) {
        page = p
        invalidate()
        listener?.onPageChanged(p)
    }

    /** Turns one page on (next) or back; at a chapter's edge asks the listener for the neighbour. */
    fun turn(next: Boolean) {
        if (pages.isEmpty()) return
        val target = page + if (next) 1 else -1
        if (target !in pages.indices) {
            listener?.toChapter(next)
            return
        }
        if (pageMode != PageMode.NONE && width > 0) {
            oldPage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { drawPage(Canvas(it)) }
            forward = next
            progress = 0f
            animator.start()
        }
        setPage(target)
    }

    private fun paginate() {
        val t = text ?: return
        if (width == 0 || textPaint.textSize == 0f) return
        pages = TextPager.paginate(t, textPaint, width - 2 * margin, height - 2 * bar, lineSpacing)
        page = if (page < 0) pages.size - 1 else min(page, pages.size - 1)
        invalidate()
        listener?.onPageChanged(page)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        paginate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            when {
                event.x < width / 3f -> turn(false)
                event.x > width * 2 / 3f -> turn(true)
                else -> listener?.onCenterTap()
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val old = oldPage ?: return drawPage(canvas)
        val w = width.toFloat()
        val h = height.toFloat()
        val d = if (forward) 1 else -1
        val p = progress
        when (pageMode) {
            // Both pages move sideways together.
            PageMode.SLIDE -> {
                canvas.drawBitmap(old, -d * p * w, 0f, null)
                drawShifted(canvas, d * (1 - p) * w, 0f)
            }
            // Both pages move up or down together.
            PageMode.SCROLL -> {
                canvas.drawBitmap(old, 0f, -d * p * h, null)
                drawShifted(canvas, 0f, d * (1 - p) * h)
            }
            // The new page slides in over the old one.
            PageMode.COVER -> {
                canvas.drawBitmap(old, 0f, 0f, null)
                drawShifted(canvas, d * (1 - p) * w, 0f)
            }
            // The old page slides away and uncovers the new one.
            PageMode.LEFT -> {
                drawPage(canvas)
                canvas.drawBitmap(old, -d * p * w, 0f, null)
            }
            // A fold with a shadow sweeps across: forward it hides the old page, back it shows the new.
            PageMode.SIMULATION -> {
                val x = if (forward) (1 - p) * w else p * w
                if (forward) drawPage(canvas) else canvas.drawBitmap(old, 0f, 0f, null)
                canvas.save()
                canvas.clipRect(0f, 0f, x, h)
                if (forward) canvas.drawBitmap(old, 0f, 0f, null) else drawPage(canvas)
                canvas.restore()
                shadowPaint.shader = LinearGradient(x, 0f, x + margin, 0f, 0x66000000, 0, Shader.TileMode.CLAMP)
                canvas.drawRect(x, 0f, x + margin, h, shadowPaint)
            }
            PageMode.NONE -> drawPage(canvas)
        }
    }

    private fun drawShifted(canvas: Canvas, dx: Float, dy: Float) {
        canvas.save()
        canvas.translate(dx, dy)
        drawPage(canvas)
        canvas.restore()
    }

    private fun drawPage(canvas: Canvas) {
        canvas.drawColor(bgColor)
        textPaint.color = fontColor
        tipPaint.color = fontColor
        canvas.drawText(chapterTitle, margin, margin + tipPaint.textSize, tipPaint)
        var y = bar + textPaint.textSize
        pages.getOrNull(page)?.forEach {
            canvas.drawText(it, margin, y, textPaint)
            y += textPaint.textSize * (1 + lineSpacing)
        }
        val base = height - margin
        canvas.drawText(timeFormat.format(Date()), margin, base, tipPaint)
        if (pages.isEmpty()) return
        val tip = "${page + 1}/${pages.size}"
        canvas.drawText(tip, width - margin - tipPaint.measureText(tip), base, tipPaint)
    }
}
