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

class PLYPlan(
    val vendorId: String?,
    val name: String?,
    val productId: String?,
    val store_product_id: String?,
    val planVendorId: String? = vendorId,
    private val price: Double? = null,
    private val currency: String = "EUR",
    private val period: String? = null,
) {
    fun amount(): Double? = price

    fun localizedFullPrice(): String? = price?.let {
        NumberFormat.getCurrencyInstance(Locale.FRANCE).apply { this.currency = Currency.getInstance(this@PLYPlan.currency) }.format(it)
    }

    fun localizedPeriod(): String? = period

    fun hasFreeTrial(offerId: String?): Boolean = false
    fun freeTrialPeriod(offerId: String?): PLYPeriod? = null
    fun localizedTrialDuration(offerId: String?): String? = null
    fun hasIntroductoryPrice(offerId: String?): Boolean = false
    fun introductoryCycles(offerId: String?): Int? = null
    fun localizedFullIntroductoryPrice(offerId: String? = null): String? = null
    fun localizedIntroductoryPeriod(offerId: String?): String? = null
    fun localizedIntroductoryDuration(offerId: String?): String? = null
    fun localizedIntroductoryPrice(short: Boolean, offerId: String?): String? = null
}

class PLYSubscription(val plan: PLYPlan?, val nextRenewalAt: Date?, val environment: PLYEnvironment)

data class PLYSubscriptionData(val data: PLYSubscription, val plan: PLYPlan)
