/*
 * Builds an immutable rate-dialog configuration from two chained builders: a style builder
 * produces a RateBarDialogStyle, which is then passed into the outer Builder alongside type, mode,
 * emails and session values. The outer build fills in defaults for type and mode, requires a
 * style, and, for any type other than THUMBSUP, requires two non-blank support emails, which it
 * packs into a SupportEmailContainer. Both public types and the email container have private or
 * plain constructors plus hand-written equals, hashCode and toString, so they compare by value.
 * Failed requirements surface as IllegalStateException from build, not from the setters.
 */
package ratedialog

import androidx.annotation.ColorInt
import com.telriro.premiumhelper.configuration.Configuration.RateDialogType
import ratedialog.RateHelper.RateDialogMode

/**
 * Configuration options for the app rate dialog
 *
 * @param dialogType The rate dialog type, [RateDialogType.THUMBSUP] when not set
 * @param dialogMode The rate dialog mode
 * @param dialogStyle The colors used for the rate dialog
 * @param emails The support emails, set for every dialog type other than [RateDialogType.THUMBSUP]
 * @param rateSessionStart The session count number to trigger the rate dialog
 * @param rateDialogLayout The layout resource for the rate dialog
 */
class RateDialogConfiguration private constructor(
    val dialogType: RateDialogType,
    val dialogMode: RateDialogMode?,
    val dialogStyle: RateBarDialogStyle,
    val emails: SupportEmailContainer?,
    val rateSessionStart: Int?,
    val rateDialogLayout: Int?
) {
    /**
     * Mutable accumulator; every setter mutates this same instance and returns it through apply,
     * so calls can be chained and later calls overwrite earlier ones. Because it is a data class,
     * its constructor parameters, including rateDialogLayout, can also be passed directly.
     */
    data class Builder(
        private var dialogType: RateDialogType? = null,
        private var dialogMode: RateDialogMode? = null,
        private var dialogStyle: RateBarDialogStyle? = null,
        private var supportEmail: String? = null,
        private var supportEmailVip: String? = null,
        private var rateSessionStart: Int? = null,
        private var rateDialogLayout: Int? = null
    ) {

        fun setDialogType(dialogType: RateDialogType) = apply {
            this.dialogType = dialogType
        }

        fun setDialogMode(dialogMode: RateDialogMode) = apply {
            this.dialogMode = dialogMode
        }

        fun setDialogStyle(dialogStyle: RateBarDialogStyle) = apply {
            this.dialogStyle = dialogStyle
        }

        fun setSupportEmail(supportEmail: String) = apply {
            this.supportEmail = supportEmail
        }

        fun setSupportEmailVip(supportEmailVip: String) = apply {
            this.supportEmailVip = supportEmailVip
        }

        fun setRateSessionStart(rateSessionStart: Int) = apply {
            this.rateSessionStart = rateSessionStart
        }

        /**
         * Validates and resolves the collected values in order: type, then mode, then style, then
         * emails. A missing style throws before any email check runs.
         */
        fun build(): RateDialogConfiguration {
            // An unset type falls back to THUMBSUP, which in turn means no emails are needed.
            val checkedDialogType = this.dialogType ?: RateDialogType.THUMBSUP
            val checkedRateMode = this.dialogMode ?: RateDialogMode.VALIDATE_INTENT
            // error throws IllegalStateException, so a builder with no style can never produce a
            // configuration.
            val checkedDialogStyle = this.dialogStyle ?: error("Rate dialog style is mandatory")
            // For THUMBSUP, any emails that were set are dropped and emails stays null; every
            // other type goes through the check below.
            val supportEmailContainer = if (checkedDialogType != RateDialogType.THUMBSUP) {
                // Copying the var properties into local vals lets the compiler smart-cast them to
                // non-null String after check, which mutable properties would not allow.
                val email = this.supportEmail
                val vipEmail = this.supportEmailVip
                // Both emails must be present and non-blank; for example, a non-THUMBSUP type with
                // only setSupportEmail called, or with a vip email of "  ", fails here with
                // IllegalStateException.
                check(!email.isNullOrBlank() && !vipEmail.isNullOrBlank()) {
                    "Support emails are mandatory when rate type is : ${checkedDialogType.name}"
                }
                SupportEmailContainer(supportEmail = email, vipSupportEmail = vipEmail)
            } else null

            // This is the only caller of the private constructor shown, so dialogMode here is
            // always non-null even though the property is declared nullable.
            return RateDialogConfiguration(
                dialogType = checkedDialogType,
                dialogMode = checkedRateMode,
                emails = supportEmailContainer,
                dialogStyle = checkedDialogStyle,
                rateSessionStart = rateSessionStart,
                rateDialogLayout = rateDialogLayout
            )
        }
    }

    /**
     * Support emails container
     *
     * @param supportEmail The regular app user support email
     * @param vipSupportEmail The VIP app user support email
     */
    class SupportEmailContainer(val supportEmail: String, val vipSupportEmail: String) {

        /**
         * Value equality over both emails, so two containers built separately from the same
         * strings compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SupportEmailContainer) return false

            if (supportEmail != other.supportEmail) return false
            if (vipSupportEmail != other.vipSupportEmail) return false

            return true
        }

        /**
         * Uses the conventional 31-multiplier fold over the two strings, consistent with equals.
         */
        override fun hashCode(): Int {
            var result = supportEmail.hashCode()
            result = 31 * result + vipSupportEmail.hashCode()
            return result
        }

        override fun toString(): String {
            return "SupportEmailContainer(supportEmail=$supportEmail, vipSupportEmail=$vipSupportEmail)"
        }
    }

    /**
     * Rate dialog customization configuration
     *
     * @param buttonColor The main button color
     * @param disabledButtonColor The button color when disabled
     * @param pressedButtonColor The button color when pressed
     * @param backgroundColor The background color of the rate dialog
     * @param textColor The text color of the rate dialog
     * @param buttonTextColor The text color of the buttons of the rate dialog
     */
    class RateBarDialogStyle private constructor(
        @ColorInt val buttonColor: Int,
        @ColorInt val disabledButtonColor: Int?,
        @ColorInt val pressedButtonColor: Int?,
        @ColorInt val backgroundColor: Int?,
        @ColorInt val textColor: Int?,
        @ColorInt val buttonTextColor: Int?,
    ) {

        /**
         * Collects color ints; only buttonColor is required by build, and every other color may
         * stay null.
         */
        data class Builder(
            @ColorInt private var buttonColor: Int? = null,
            @ColorInt private var disabledButtonColor: Int? = null,
            @ColorInt private var pressedButtonColor: Int? = null,

            @ColorInt private var backgroundColor: Int? = null,
            @ColorInt private var textColor: Int? = null,
            @ColorInt private var buttonTextColor: Int? = null,
        ) {
            fun setButtonColor(@ColorInt buttonColor: Int) = apply {
                this.buttonColor = buttonColor
            }

            fun setButtonTextColor(@ColorInt buttonTextColor: Int) = apply {
                this.buttonTextColor = buttonTextColor
            }

            fun setDisabledButtonColor(@ColorInt disabledButtonColor: Int) = apply {
                this.disabledButtonColor = disabledButtonColor
            }

            fun setPressedButtonColor(@ColorInt pressedButtonColor: Int) = apply {
                this.pressedButtonColor = pressedButtonColor
            }

            /**
             * Throws IllegalStateException when no button color was set; all optional colors pass
             * through unchanged, including null.
             */
            fun build(): RateBarDialogStyle {
                return RateBarDialogStyle(
                    buttonColor = this.buttonColor ?: error("Main button color is mandatory"),
                    disabledButtonColor = this.disabledButtonColor,
                    pressedButtonColor = pressedButtonColor,
                    backgroundColor = backgroundColor,
                    textColor = textColor,
                    buttonTextColor = buttonTextColor
                )
            }
        }

        /**
         * Compares all six colors, with null and a set value counted as different.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RateBarDialogStyle) return false

            if (buttonColor != other.buttonColor) return false
            if (disabledButtonColor != other.disabledButtonColor) return false
            if (pressedButtonColor != other.pressedButtonColor) return false
            if (backgroundColor != other.backgroundColor) return false
            if (textColor != other.textColor) return false
            if (buttonTextColor != other.buttonTextColor) return false

            return true
        }

        /**
         * Null colors contribute 0 to the hash, so a null color and an explicit color of 0 hash
         * alike but are still unequal under equals. Example: buttonColor 1 with all else null
         * gives 1 × 31^5 = 28629151. Multiplication overflow on large ARGB values simply wraps,
         * which is harmless for hashing.
         */
        override fun hashCode(): Int {
            var result = buttonColor
            result = 31 * result + (disabledButtonColor ?: 0)
            result = 31 * result + (pressedButtonColor ?: 0)
            result = 31 * result + (backgroundColor ?: 0)
            result = 31 * result + (textColor ?: 0)
            result = 31 * result + (buttonTextColor ?: 0)
            return result
        }

        override fun toString(): String {
            return "RateBarDialogStyle(buttonColor=$buttonColor, disabledButtonColor=$disabledButtonColor, pressedButtonColor=$pressedButtonColor, backgroundColor=$backgroundColor, textColor=$textColor, buttonTextColor=$buttonTextColor)"
        }
    }

    /**
     * Delegates to the nested types' equals for style and emails, so configurations built from
     * equal builders compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RateDialogConfiguration) return false

        if (dialogType != other.dialogType) return false
        if (dialogMode != other.dialogMode) return false
        if (dialogStyle != other.dialogStyle) return false
        if (emails != other.emails) return false
        if (rateSessionStart != other.rateSessionStart) return false
        if (rateDialogLayout != other.rateDialogLayout) return false

        return true
    }

    /**
     * Same 31-multiplier fold as the nested types, where a null mode, null emails, null session
     * start or null layout each add 0.
     */
    override fun hashCode(): Int {
        var result = dialogType.hashCode()
        result = 31 * result + (dialogMode?.hashCode() ?: 0)
        result = 31 * result + dialogStyle.hashCode()
        result = 31 * result + (emails?.hashCode() ?: 0)
        result = 31 * result + (rateSessionStart ?: 0)
        result = 31 * result + (rateDialogLayout ?: 0)
        return result
    }

    /**
     * Includes nested toString output, so support email addresses appear in full in any log of
     * this object.
     */
    override fun toString(): String {
        return "RateDialogConfiguration(dialogType=$dialogType, dialogMode=$dialogMode, dialogStyle=$dialogStyle, emails=$emails, rateSessionStart=$rateSessionStart, rateDialogLayout=$rateDialogLayout)"
    }
}
