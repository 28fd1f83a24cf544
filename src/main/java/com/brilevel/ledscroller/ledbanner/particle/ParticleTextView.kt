/*
 * Renders the config's text into an offscreen bitmap, samples its opaque pixels on a grid, and
 * animates one circle per sample from a start point chosen by the strategy to that pixel over
 * FRAMES frames. Call setConfig before start. start resets the frame count and schedules tick,
 * which advances the frame and redraws every delay milliseconds until FRAMES is reached. onDraw
 * samples on the first draw that has a non-zero size and caches the result in particles until the
 * next start.
 */
package com.brilevel.ledscroller.ledbanner.particle

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** Draws the text as dots sampled from its rendering, each moving from its strategy's start to its place. */
class ParticleTextView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * start sets this flag and tick clears it after the last frame. Clearing it also makes any
     * pending tick return without doing anything.
     */
    var isRunning = false
    private var config: ParticleConfig? = null
    private var particles: FloatArray? = null
    private var frame = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val tick = object : Runnable {
        override fun run() {
            if (!isRunning) return
            frame++
            invalidate()
            // With FRAMES at 40 and the default delay of 30, the animation ends after about 1.2
            // seconds. The last frame gives t equal to 1, so every dot lands on its text pixel.
            if (frame < FRAMES) postDelayed(this, config!!.delay.toLong()) else isRunning = false
        }
    }

    fun setConfig(config: ParticleConfig?) {
        this.config = config
        contentDescription = config?.text
    }

    fun start() {
        val config = config ?: return
        // Clearing the cached dots makes onDraw resample, so a changed text or a new view size
        // takes effect.
        particles = null
        frame = 0
        isRunning = true
        // Removing any queued tick first means a restart never runs two tick chains at once.
        removeCallbacks(tick)
        postDelayed(tick, config.delay.toLong())
        invalidate()
    }

    /** Start and end of each dot, four floats a dot, from the text rendered at the view's size. */
    private fun sample(config: ParticleConfig): FloatArray {
        val w = width.toFloat()
        val h = height.toFloat()
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val textPaint = Paint()
        textPaint.textSize = config.textSize.toFloat()
        textPaint.textAlign = Paint.Align.CENTER
        // Centres the text vertically. The baseline y is chosen so that the middle of y+ascent and
        // y+descent lies at h/2, which gives (h - ascent - descent) / 2.
        Canvas(bitmap).drawText(config.text, w / 2, (h - textPaint.ascent() - textPaint.descent()) / 2, textPaint)
        val dots = ArrayList<Float>()
        for (y in 0 until height step config.rowStep) for (x in 0 until width step config.columnStep) {
            // Only grid points with a non-zero alpha byte become dots. With a step of 8 on a view
            // 360 pixels wide, columns 0, 8, … 352 are tested.
            if (bitmap.getPixel(x, y) ushr 24 == 0) continue
            // dots.size/4 is the index of the dot being added, so odd alternates from one dot to
            // the next.
            val odd = dots.size / 4 % 2 == 1
            val from = when (config.strategy) {
                ParticleConfig.VERTICAL -> listOf(x.toFloat(), h)
                // dots.size/8 flips every two dots, so dots 0 to 3 start from the corners (0,0),
                // (w,0), (0,h) and (w,h), and the pattern repeats.
                ParticleConfig.CORNER -> listOf(if (odd) w else 0f, if (dots.size / 8 % 2 == 1) h else 0f)
                ParticleConfig.BIDI_VERTICAL -> listOf(x.toFloat(), if (odd) h else 0f)
                else -> listOf(if (odd) w else 0f, y.toFloat())
            }
            // Each dot appends four floats: startX, startY, endX, endY. onDraw reads them back in
            // steps of four.
            dots += from + listOf(x.toFloat(), y.toFloat())
        }
        bitmap.recycle()
        return dots.toFloatArray()
    }

    override fun onDraw(canvas: Canvas) {
        val config = config ?: return
        canvas.drawColor(config.backgroundColor)
        if (width == 0 || height == 0) return
        // Sampling waits for the first draw that has a real size, because the bitmap is created at
        // the view's width by height.
        val dots = particles ?: sample(config).also { particles = it }
        // t runs from 0 to 1. At frame 20, t is 0.5, so a dot moving from (100,640) to (100,300)
        // is drawn at (100,470).
        val t = frame.toFloat() / FRAMES
        for (i in dots.indices step 4) {
            // Colours cycle by dot index, so with three colours dots 0, 3 and 6 share the first
            // one. colors must not be empty, or the modulo throws ArithmeticException.
            paint.color = config.colors[i / 4 % config.colors.size]
            canvas.drawCircle(dots[i] + (dots[i + 2] - dots[i]) * t, dots[i + 1] + (dots[i + 3] - dots[i + 1]) * t, config.radius.toFloat(), paint)
        }
    }

    companion object {
        private const val FRAMES = 40
    }
}
