/*
 * Pairs an image file name with an array of emoji strings.
 */
package model

data class Stick(
    val image_file: String,
    val emojis: Array<String>,
)
