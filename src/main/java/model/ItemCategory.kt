/*
 * Category entry whose mutable isSelected flag starts out false.
 */
package model

data class ItemCategory(
    val id: Int,
    val title: String,
    val dataUrl: String,
    var isSelected: Boolean = false,
)
