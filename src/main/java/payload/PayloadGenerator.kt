package payload

import java.util.UUID

/**
 * Makes the install's payload: a random id, generated once and then kept by StartActivity.
 */
class PayloadGenerator {
    fun generate(): String = UUID.randomUUID().toString()

    companion object {
        @JvmField
        val generator = PayloadGenerator()
    }
}
