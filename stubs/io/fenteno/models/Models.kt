// Stand-in for the io.fenteno in-app subscription SDK (not served): plans, subscriptions and errors.
package io.fenteno.models

import io.fenteno.ext.PLYEnvironment
import java.text.NumberFormat
import java.util.Currency
import java.util.Date
import java.util.Locale

class PLYError(message: String) : Exception(message)

class PLYPresentationPlan(val planVendorId: String?, val offerId: String?)

enum class PLYPeriodUnit { DAY, WEEK, MONTH, YEAR }

class PLYPeriod(val unit: PLYPeriodUnit, val numberOfUnit: Int)

/** An offer of a plan: [cycles] periods at [price]; a price of 0 is a free trial. */
class PLYOffer(val id: String, val price: Double, val period: PLYPeriod, val cycles: Int) {
    val duration: PLYPeriod get() = PLYPeriod(period.unit, period.numberOfUnit * cycles)
}

class PLYPlan(
    val vendorId: String?,
    val name: String?,
    val productId: String?,
    val store_product_id: String?,
    val planVendorId: String? = vendorId,
    private val price: Double? = null,
    private val currency: String = "EUR",
    private val period: PLYPeriod? = null,
    private val offer: PLYOffer? = null,
) {
    fun amount(): Double? = price

    fun localizedFullPrice(): String? = price?.let { format(it) }

    fun localizedPeriod(): String? = period?.let { if (it.numberOfUnit == 1) words(it) else duration(it) }

    fun hasFreeTrial(offerId: String?): Boolean = trial(offerId) != null
    fun freeTrialPeriod(offerId: String?): PLYPeriod? = trial(offerId)?.duration
    fun localizedTrialDuration(offerId: String?): String? = trial(offerId)?.let { duration(it.duration) }
    fun hasIntroductoryPrice(offerId: String?): Boolean = introductory(offerId) != null
    fun introductoryCycles(offerId: String?): Int? = introductory(offerId)?.cycles
    fun localizedFullIntroductoryPrice(offerId: String? = null): String? = introductory(offerId)?.let { format(it.price) }
    fun localizedIntroductoryPeriod(offerId: String?): String? = introductory(offerId)?.let { words(it.duration) }
    fun localizedIntroductoryDuration(offerId: String?): String? = introductory(offerId)?.let { duration(it.duration) }
    fun localizedIntroductoryPrice(short: Boolean, offerId: String?): String? = localizedFullIntroductoryPrice(offerId)

    /** A null offer id stands for the plan's own offer. */
    private fun offer(offerId: String?): PLYOffer? = offer?.takeIf { offerId == null || offerId == it.id }
    private fun trial(offerId: String?): PLYOffer? = offer(offerId)?.takeIf { it.price == 0.0 }
    private fun introductory(offerId: String?): PLYOffer? = offer(offerId)?.takeIf { it.price > 0.0 }

    private fun format(amount: Double): String =
        NumberFormat.getCurrencyInstance(Locale.FRANCE).apply { this.currency = Currency.getInstance(this@PLYPlan.currency) }.format(amount)

    private fun duration(period: PLYPeriod): String = "${period.numberOfUnit} " + words(period)

    private fun words(period: PLYPeriod): String = when (period.unit) {
        PLYPeriodUnit.DAY -> if (period.numberOfUnit > 1) "jours" else "jour"
        PLYPeriodUnit.WEEK -> if (period.numberOfUnit > 1) "semaines" else "semaine"
        PLYPeriodUnit.MONTH -> "mois"
        PLYPeriodUnit.YEAR -> if (period.numberOfUnit > 1) "ans" else "an"
    }
}

class PLYSubscription(val plan: PLYPlan?, val nextRenewalAt: Date?, val environment: PLYEnvironment)

data class PLYSubscriptionData(val data: PLYSubscription, val plan: PLYPlan)
