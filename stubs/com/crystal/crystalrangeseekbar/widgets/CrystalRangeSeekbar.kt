// Stands in for CrystalRangeSeekbar (com.crystal.crystalrangeseekbar.widgets, not served): a small two-thumb
// range bar from 0 to a maximum. setMaxValue sets the maximum (and selects the whole range); dragging a thumb moves the
// selected minimum or maximum and tells the listener.
package com.crystal.crystalrangeseekbar.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener

/**
 * Draws a grey track, a green selected span and two round thumbs, and drags whichever thumb is
 * nearer the touch. Unlike the library's widget, it reads none of that library's XML attributes
 * (min_value, max_value, bar_color and the like), and its range always starts at 0.
 */
class CrystalRangeSeekbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val thumbRadius = 12 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var maxValue = 100f
    private var minSelected = 0f
    private var maxSelected = 100f
    private var draggingMin = true
    private var listener: OnRangeSeekbarChangeListener? = null

    val selectedMinValue: Number get() = minSelected

    fun setMaxValue(maxValue: Number): CrystalRangeSeekbar {
        this.maxValue = maxValue.toFloat()
        minSelected = 0f
        maxSelected = this.maxValue
        invalidate()
        return this
    }

    fun setOnRangeSeekbarChangeListener(listener: OnRangeSeekbarChangeListener) {
        this.listener = listener
    }

    private fun xOf(value: Float) = thumbRadius + (width - 2 * thumbRadius) * (if (maxValue > 0) value / maxValue else 0f)

    private fun valueAt(x: Float) =
        ((x - thumbRadius) / (width - 2 * thumbRadius).coerceAtLeast(1f) * maxValue).coerceIn(0f, maxValue)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize((thumbRadius * 3).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val y = height / 2f
        paint.strokeWidth = thumbRadius / 3
        paint.color = Color.LTGRAY
        canvas.drawLine(thumbRadius, y, width - thumbRadius, y, paint)
        paint.color = Color.rgb(0x25, 0xD3, 0x66)
        canvas.drawLine(xOf(minSelected), y, xOf(maxSelected), y, paint)
        canvas.drawCircle(xOf(minSelected), y, thumbRadius, paint)
        canvas.drawCircle(xOf(maxSelected), y, thumbRadius, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        val value = valueAt(event.x)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                draggingMin = Math.abs(event.x - xOf(minSelected)) < Math.abs(event.x - xOf(maxSelected)) ||
                    (minSelected == maxSelected && value < minSelected)
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> Unit
            else -> return true
        }
        if (draggingMin) minSelected = value.coerceAtMost(maxSelected) else maxSelected = value.coerceAtLeast(minSelected)
        invalidate()
        listener?.valueChanged(minSelected, maxSelected)
        return true
    }
}
