// Stands in for CrystalRangeSeekbar's OnRangeSeekbarChangeListener (the library is not served): told the
// selected minimum and maximum each time the user moves a thumb.
package com.crystal.crystalrangeseekbar.interfaces

fun interface OnRangeSeekbarChangeListener {
    fun valueChanged(minValue: Number, maxValue: Number)
}
