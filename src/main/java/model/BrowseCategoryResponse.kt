/*
 * Plain value holder that pairs a category id and name with a data URL.
 */
package model

data class BrowseCategoryResponse(
    val categoryId: Int,
    val name: String,
    val dataUrl: String,
)
