/*
 * Holds one pack's identity, publisher contact and policy links, plus its mutable list of Stick
 * entries.
 */
package model

data class StickPacks(
    val identifier: String,
    val name: String,
    val publisher: String,
    val tray_image_file: String,
    val publisher_email: String,
    val publisher_website: String,
    val privacy_policy_website: String,
    val license_agreement_website: String,
    val stickers: ArrayList<Stick>


)
