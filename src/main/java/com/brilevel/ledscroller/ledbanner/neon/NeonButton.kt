/*
 * A text view that draws a rounded stroke frame behind its text. The frame is coloured by a
 * diagonal gradient from gradientStart to gradientEnd, with a glow in the start colour. Radius and
 * colours change only through their setters, which store the value and redraw. The icon setters
 * replace the start or end drawable and then re-place both icons as iconSize squares.
 */
package com.brilevel.ledscroller.ledbanner.neon

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView

/** Text in a rounded neon frame whose glow runs from the start to the end colour, with an icon on either side. */
class NeonButton(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    var radius = 0f
        private set
    var gradientStart = Color.MAGENTA
        private set
    var gradientEnd = Color.CYAN
        private set
    private var iconSize = 30
    private var startIcon: Drawable? = null
    private var endIcon: Drawable? = null
    private val frame = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        frame.style = Paint.Style.STROKE
        // The frame is inset by 4 px, half this width, so the whole stroke stays inside the view.
        frame.strokeWidth = 8f
    }

    fun setCornerRadius(radius: Int) {
        this.radius = radius.toFloat()
        invalidate()
    }

    /**
     * Sizes are raw pixels, not scaled: 48 gives 48 px on any screen density.
     */
    fun setTextSize(size: Int) = setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())

    fun setColorGradientStart(color: Int) {
        gradientStart = color
        invalidate()
    }

    fun setColorGradientEnd(color: Int) {
        gradientEnd = color
        invalidate()
    }

    /** res 0 shows no icon; -1 waits for the bitmap set next. */
    fun setDrawableStart(res: Int) {
        // Only positive ids load a drawable; 0 and -1 both clear the start icon.
        startIcon = if (res > 0) AppCompatResources.getDrawable(context, res) else null
        placeIcons()
    }

    fun setDrawableEnd(res: Int) {
        endIcon = if (res > 0) AppCompatResources.getDrawable(context, res) else null
        placeIcons()
    }

    fun setDrawableLeftBitmap(bitmap: Bitmap) {
        startIcon = BitmapDrawable(resources, bitmap)
        placeIcons()
    }

    fun setDrawableRightBitmap(bitmap: Bitmap) {
        endIcon = BitmapDrawable(resources, bitmap)
        placeIcons()
    }

    fun setDrawableDimension(size: Int) {
        iconSize = size
        placeIcons()
    }

    private fun placeIcons() {
        startIcon?.setBounds(0, 0, iconSize, iconSize)
        endIcon?.setBounds(0, 0, iconSize, iconSize)
        // setCompoundDrawables uses the bounds already on each drawable, so the bounds are set
        // first. Both icons are squares of iconSize, 30 px by default.
        setCompoundDrawables(startIcon, null, endIcon, null)
    }

    override fun onDraw(canvas: Canvas) {
        // The gradient is rebuilt on every draw so it follows the current size and colours,
        // running from the top-left corner to the bottom-right corner.
        frame.shader = LinearGradient(0f, 0f, width.toFloat(), height.toFloat(), gradientStart, gradientEnd, Shader.TileMode.CLAMP)
        frame.setShadowLayer(16f, 0f, 0f, gradientStart)
        canvas.drawRoundRect(4f, 4f, width - 4f, height - 4f, radius, radius, frame)
        // The frame is drawn before super.onDraw, so the text and icons paint over it.
        super.onDraw(canvas)
    }
}
