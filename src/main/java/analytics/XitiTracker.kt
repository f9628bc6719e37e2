/*
 * Forwards the app's analytics to a tracker held in a `b0_2` field: `init` creates and configures
 * it, and `startTracking` chooses "optin" or "exempt" from vendor consent, adding two filter
 * arrays when exempt. Each track method builds a key-value map and sends it through `sendEvent`,
 * which wraps the name and map in an `l_2` and passes it to `xiti.m`. Page views also go through
 * `sendPageView`, which adds visitor type, page parameters from `FeatureFlags` and theme and
 * version fields. `init` must run before any other call. The purchase methods read cart and order
 * ids from `PaywallState`, not from their `cartId` argument.
 */
package analytics

import android.content.Context
import ads.PaywallState
import ads.toIsoDate
import app.account.Settings
import app.resources2.ServiceLocator
import session.FeatureFlags
import app.consent.ConsentRepository
import app.consent.FeatureKey
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import fr.alrimex.edito.logic.configuration.entity.NewsletterOptInEntity
import fr.alrimex.edito.logic.user.entity.UserEntity
import io.fenteno.models.PLYPlan
import app.topic.HomeTarget
import ol.b0_2
import ol.d_2
import ol.l_2
import app.login2.ThemeMode

/**
 * [AnalyticsTracker] implementation wrapping the AT Internet tracker.
 */
class XitiTracker : AnalyticsTracker {

    /**
     * Set only in init; any method that touches it earlier throws
     * UninitializedPropertyAccessException because the property is lateinit.
     */
    private lateinit var xiti: b0_2
    /**
     * Settings are fetched from ServiceLocator on first use, which is the first page view through
     * buildCommonParams, and the same instance is reused after that.
     */
    private val settingsLazy = lazy { loadSettings() }

    /**
     * The application context is passed rather than the given one, so the tracker never holds on
     * to an activity.
     */
    override fun init(context: Context) {
        xiti = b0_2.d(context.applicationContext)
        xiti.o(
            d_2.a_2()
                .f("logc1.xiti.com")
                .m(558579)
                .d(false)
                .a(),
        )
    }

    override fun startTracking() {
        // Called on every start, so the choice below follows the consent state at the time of the
        // call.
        val atInternetEnabled = ConsentRepository.isVendorConsented(FeatureKey.ATINTERNET)
        if (atInternetEnabled) xiti.l("optin")
        else {
            // Without AT Internet vendor consent the tracker gets "exempt" and the two filter
            // arrays below; with consent it gets only "optin" and no filters.
            xiti.l("exempt")
            // Parameter names used by the methods of this class, plus entries such as "funnel_*"
            // that cover every funnel_ key set in trackFunnelStep.
            val pattern = buildList {
                add("src_campaign")
                add("src_medium")
                add("src_date_push")
                add("vr_id_abonne_parent")
                add("vr_id_payeur")
                add("a:s:tags_array")
                add("n:art_ranking")
                add("equipe_auteur")
                add("page_url")
                add("paywall_type")
                add("src_date_operation")
                add("src_message")
                add("src_operation")
                add("src_dispositif")
                add("src_date_action")
                add("src_objectif")
                add("context")
                add("stc/device")
                add("site_level2")
                add("page_chapter1")
                add("page_chapter2")
                add("page_chapter3")
                add("page")
                add("plateforme_lecture")
                add("gratuit_payant")
                add("version_application")
                add("sous_topic")
                add("format")
                add("id_contenu")
                add("id-contenu")
                add("date-publi")
                add("source_prod")
                add("topic")
                add("famille")
                add("ville")
                add("departement_1")
                add("bassin_de_vie")
                add("app_mode_affichage")
                add("id_visiteur_cust")
                add("vr_typevisiteur")
                add("vr_id_netful")
                add("vr_id_payeur")
                add("vr_id_publicitaire")
                add("vr_id_abonne_parent")
                add("vr_ok_geoloc")
                add("user_category")
                add("user_id")
                add("product_category1")
                add("product_category2")
                add("product_category3")
                add("product_category4")
                add("product_category5")
                add("product_category6")
                add("transaction_id")
                add("payment_mode")
                add("product_id")
                add("transaction_status")
                add("funnel_*")
                add("exempt")
                add("customMode")
                add("product_quantity")
                add("product_pricetaxincluded")
                add("onsitead_type")
                add("onsitead_campaign")
                add("onsitead_category")
                add("onsitead_creation")
                add("onsitead_format")
                add("onsitead_variant")
                add("onsitead_url")
            }

            // Each entry is the prefix of an event name sent by this class followed by "*", for
            // example "page.*" for "page.display", "funnel.*" for "funnel.entry" and "product.*"
            // for both product constants.
            val values = listOf(
                "cart.*",
                "product.*",
                "transaction.*",
                "offsite_confirmation.*",
                "payment_mode.*",
                "funnel.*",
                "paywall.*",
                "page.*",
                "click.*",
                "selfpromotion.*",
                "self_promotion.*",
            )

            // The second array passes "exempt" and "customMode", which also appear in the pattern
            // list.
            xiti.i(values.toTypedArray(), arrayOf("exempt", "customMode"))
            xiti.j(pattern.toTypedArray())
        }
    }

    override fun trackPaywallDisplay() {
        sendEvent(
            "paywall.display",
            mapOf(
                "paywall_type" to "In_App",
            ),
        )
    }

    /**
     * identifyUser and refreshUser make the same call with the user id and the analytics category
     * tag.
     */
    override fun identifyUser(user: UserEntity) {
        xiti.p(user.userId, user.categoryAnalyticsTag)
    }

    override fun refreshUser(user: UserEntity) {
        xiti.p(user.userId, user.categoryAnalyticsTag)
    }

    /**
     * cartId is not used; cart_id comes from PaywallState.getOrderId() instead.
     */
    override fun trackAddToCart(plan: PLYPlan, cartId: String) {
        // In the "SANDBOX" environment the product id gets a "_sandboxReceipt" suffix; vendorId
        // "abc" is sent as "abc_sandboxReceipt".
        val receiptEnv = PaywallState.getEnvironment()
        val currentCartId = PaywallState.getOrderId()
        val itemTTC = plan.amount()
        val itemId = plan.vendorId

        // Quantity is always 1 and categories 1 to 4 are fixed strings; category 6 is the plan's
        // localized period.
        var params = mapOf<String, Any?>(
            "cart_id" to currentCartId,
            "product_pricetaxincluded" to itemTTC,
            "product_quantity" to 1,
            "product_category1" to "Abonnement",
            "product_category2" to "Journal",
            "product_category3" to "Numerique",
            "product_category4" to "Particulier",
            "product_category6" to plan.localizedPeriod(),
        )

        // When vendorId is null the event carries no product_id key.
        if (itemId != null) {
            if (receiptEnv == "SANDBOX") {
                params = params.plus(mapOf("product_id" to "${itemId}_sandboxReceipt"))
            } else {
                params = params.plus(mapOf("product_id" to itemId))
            }
        }

        // Category 5 comes from planName, so productId "x.digitalplus.monthly" gives "Digital+",
        // and a null productId leaves the key out.
        val store = plan.productId
        if (store != null) params = params.plus(
            mapOf(
                "product_category5" to planName(store),
            ),
        )

        sendEvent(EVENT_ADD_TO_CART, params)
    }

    override fun trackPurchase(plan: PLYPlan, cartId: String) {
        // The store product id is saved in FeatureFlags before the event is built.
        FeatureFlags.setProductId(plan.store_product_id)
        val receiptEnv = PaywallState.getEnvironment()
        val currentCartId = PaywallState.getOrderId()
        val itemTTC = plan.amount()
        val transactionId = PaywallState.getOrderId()
        val itemId = plan.vendorId

        // cart_id and transaction_id both come from PaywallState.getOrderId(); in SANDBOX order
        // "42" is sent as transaction_id "42_sandboxReceipt". This map has no product_category6,
        // unlike the add-to-cart and confirmation maps.
        var params = mapOf<String, Any?>(
            "cart_id" to currentCartId,
            "product_pricetaxincluded" to itemTTC,
            "product_quantity" to 1,
            "cart_nbdistinctproduct" to 1,
            "payment_mode" to "Prélèvement CB",
            "transaction_id" to if (receiptEnv == "SANDBOX") "${transactionId}_sandboxReceipt" else "$transactionId",
            "product_category1" to "Abonnement",
            "product_category2" to "Journal",
            "product_category3" to "Numerique",
            "product_category4" to "Particulier",
        )

        if (itemId != null) {
            if (receiptEnv == "SANDBOX") {
                params = params.plus(mapOf("product_id" to "${itemId}_sandboxReceipt"))
            } else {
                params = params.plus(mapOf("product_id" to itemId))
            }
        }

        val store = plan.productId
        if (store != null) params = params.plus(
            mapOf(
                "product_category5" to planName(store),
            ),
        )

        sendEvent(EVENT_PRODUCT_PURCHASED, params)
    }

    override fun trackTransactionConfirmation(plan: PLYPlan, cartId: String) {
        val receiptEnv = PaywallState.getEnvironment()
        val currentCartId = PaywallState.getOrderId()
        val transactionId = PaywallState.getOrderId()
        val itemTTC = plan.amount()
        val itemId = plan.vendorId

        // Same fields as the purchase map except the payment mode and distinct-product count, with
        // the localized period added as category 6.
        var params = mapOf<String, Any?>(
            "cart_id" to currentCartId,
            "transaction_id" to if (receiptEnv == "SANDBOX") "${transactionId}_sandboxReceipt" else "$transactionId",
            "product_pricetaxincluded" to itemTTC,
            "product_quantity" to 1,
            "product_category1" to "Abonnement",
            "product_category2" to "Journal",
            "product_category3" to "Numerique",
            "product_category4" to "Particulier",
            "product_category6" to plan.localizedPeriod(),
        )

        if (itemId != null) {
            if (receiptEnv == "SANDBOX") {
                params = params.plus(mapOf("product_id" to "${itemId}_sandboxReceipt"))
            } else {
                params = params.plus(mapOf("product_id" to itemId))
            }
        }

        val store = plan.productId
        if (store != null) params = params.plus(
            mapOf(
                "product_category5" to planName(store),
            ),
        )

        sendEvent("transaction.confirmation", params)
    }

    /**
     * The four page levels are always sent; "page" is added only when a value is given, so a null
     * page sends four keys.
     */
    override fun trackOffersPage(page: String?) {
        val params = emptyMap<String, Any?>() +
            ("site_level2" to "Abonnement") +
            ("page_chapter1" to "abonnement") +
            ("page_chapter2" to "tunnel_abonnement") +
            ("page_chapter3" to "offres")
        sendPageView(if (page != null) params + ("page" to page) else params)
    }

    override fun trackPaymentPage() {
        // Same four page levels as the offers page, with chapter 3 and page fixed for the
        // payment-info step.
        sendPageView(
            emptyMap<String, Any?>() +
                ("site_level2" to "Abonnement") +
                ("page_chapter1" to "abonnement") +
                ("page_chapter2" to "tunnel_abonnement") +
                ("page_chapter3" to "process_abonnement") +
                ("page" to "info_paiement"),
        )
    }

    /**
     * Sends the caller's map unchanged under "funnel.entry", the same event name used by
     * trackFunnelEntry and trackFunnelStep.
     */
    fun trackFunnel(data: Map<String, Any?>) {
        sendEvent("funnel.entry", data)
    }

    fun trackEvent(event: String, data: Map<String, Any?>) {
        sendEvent(event, data)
    }

    override fun trackConnectClick(provider: Int) {
        // Codes 0 to 4 pick the click labels; code 0 differs from the others in chapter 3, and any
        // other code still sends "click.action", with an empty map.
        val data: Map<String, Any?> = when (provider) {
            0 -> emptyMap<String, Any?>() +
                ("click_chapter1" to "transverse") +
                ("click_chapter2" to "creation_connexion") +
                ("click_chapter3" to "inscription_compte") +
                ("click" to "inscription_compte")

            1 -> emptyMap<String, Any?>() +
                ("click_chapter1" to "transverse") +
                ("click_chapter2" to "creation_connexion") +
                ("click_chapter3" to "connectez_vous") +
                ("click" to "connectez_vous_mail")

            2 -> emptyMap<String, Any?>() +
                ("click_chapter1" to "transverse") +
                ("click_chapter2" to "creation_connexion") +
                ("click_chapter3" to "connectez_vous") +
                ("click" to "google_connect")

            3 -> emptyMap<String, Any?>() +
                ("click_chapter1" to "transverse") +
                ("click_chapter2" to "creation_connexion") +
                ("click_chapter3" to "connectez_vous") +
                ("click" to "facebook_connect")

            4 -> emptyMap<String, Any?>() +
                ("click_chapter1" to "transverse") +
                ("click_chapter2" to "creation_connexion") +
                ("click_chapter3" to "connectez_vous") +
                ("click" to "canal_plus_connect")

            else -> emptyMap()
        }
        sendEvent("click.action", data)
    }

    override fun trackFunnelEntry(loyaltyTrackerData: Map<String, Any?>) {
        sendEvent("funnel.entry", loyaltyTrackerData)
    }

    override fun trackSelfPromotionImpression(loyaltyTrackerData: Map<String, Any?>) {
        sendEvent("self_promotion.impression", loyaltyTrackerData)
    }

    override fun trackSelfPromotionClick(loyaltyTrackerData: Map<String, Any?>) {
        sendEvent("self_promotion.click", loyaltyTrackerData)
    }

    override fun trackFunnelStep(
        checkoutId: String?,
        paywallViewVariantName: String?,
        containerName: String?,
        entryPointName: String?,
        productType: String?,
    ) {
        // The four funnel keys below are always sent; each nullable argument adds its own key only
        // when it is non-null, so all-null arguments give a four-key map.
        var params = mapOf<String, Any?>(
            "funnel_editeur" to "RGB",
            "funnel_campagne" to "apps",
            "funnel_source" to "edito",
            "funnel_environnement" to "application",
        )
        // The argument names and the keys they fill do not line up by name; checkoutId fills
        // funnel_contexte, for example.
        if (entryPointName != null) {
            params = params.plus(
                mapOf(
                    "funnel_declencheur" to entryPointName,
                ),
            )
        }
        if (checkoutId != null) {
            params = params.plus(
                mapOf(
                    "funnel_contexte" to checkoutId,
                ),
            )
        }
        if (paywallViewVariantName != null) {
            params = params.plus(
                mapOf(
                    "funnel_position" to paywallViewVariantName,
                ),
            )
        }
        if (containerName != null) {
            params = params.plus(
                mapOf(
                    "funnel_point_entree" to containerName,
                ),
            )
        }
        sendEvent("funnel.entry", params)
    }

    override fun onSessionStart() {
    }

    override fun onSessionPause() {
    }

    override fun onAppClose() {
    }

    /**
     * Passes the flush request on to the tracker with no checks of its own.
     */
    override fun flush() {
        xiti.a()
    }

    override fun trackArticlePush(article: ArticleEntity, isDeeplink: Boolean) {
        // trackingParams is the starting map in both cases; without a deeplink it is sent as it
        // is.
        var params: Map<String, Any?> = article.trackingParams
        // Only deeplinked opens get the push source fields; a null department gives an empty
        // src_geo_dpt.
        if (isDeeplink) {
            params = params + ("src_campaign" to "Push-edito") + ("src_medium" to "Push")
            val status = if (article.isFree) "Gratuit" else "Payant"
            params = params + ("src_gratuit_payant" to status)
            // An article with no topics sends an empty topic.
            val context = article.topics.firstOrNull()?.name ?: ""
            params = params + ("src_topic" to context)
            val geo = article.dfpData?.department ?: ""
            params = params + ("src_geo_dpt" to geo)
            // src_contenu repeats the article's page_chapter3 tracking value and is empty when
            // that key is absent or null.
            val contentId = article.trackingParams["page_chapter3"] ?: ""
            params = params + ("src_contenu" to contentId)
            val datePush = article.publishedAt.toIsoDate()
            params = params + ("src_date_push" to datePush)
        }
        sendPageView(params)
    }

    override fun trackNewsletterOptIn(optin: NewsletterOptInEntity) {
    }

    override fun trackNewsletterOptOut(optin: NewsletterOptInEntity) {
    }

    /**
     * The topic map goes through the full page-view path, so visitor type, page parameters and
     * common fields are added to it.
     */
    override fun trackTopic(topic: Map<String, String>) {
        sendPageView(topic)
    }

    private fun loadSettings(): Settings = ServiceLocator.settings()

    /**
     * A topic containing the MY_CITY key gives "topic_ma_ville"; a null topic or one containing
     * ":home" gives "home", because null != false is true; any other string gives "topic_thema".
     */
    fun resolveTopic(topic: String?): String {
        return if (topic?.contains(HomeTarget.MY_CITY.key()) == true) "topic_ma_ville" else if (topic?.contains(
                ":home",
            ) != false
        ) "home" else "topic_thema"
    }

    /**
     * Sends a page view: forwards [params] (rewriting `payant-bloqué` → `payant-lu` when
     * [FeatureFlags.isLoggedIn] holds), appends guest / non-reconciled visitor-type flags, merges
     * the page-parameters from [FeatureFlags], then sends the `page.display` event enriched with the
     * common params.
     */
    private fun sendPageView(params: Map<String, Any?>) {
        // Rewrite "payant-bloqué" to "payant-lu" only when isLoggedIn() holds
        val flags = FeatureFlags
        // Only values exactly equal to "payant-bloqué" are replaced; keys and other values pass
        // through unchanged.
        var result: Map<String, Any?> = params.mapValues { (_, v) ->
            if (v == "payant-bloqué" && flags.isLoggedIn()) "payant-lu" else v
        }
        // Visitor type is set only for non-subscribers: logged out gives "guest", logged in gives
        // a variant from FeatureFlags.getPlanId(). Subscribers get no vr_typevisiteur from here,
        // so any value already in params passes through.
        if (!flags.isLoggedIn() && !flags.isSubscribed()) {
            result = result + ("vr_typevisiteur" to "guest")
        } else if (flags.isLoggedIn() && !flags.isSubscribed()) {
            val type = FeatureFlags.getPlanId()
            result = when {
                type?.contains("digital") == true -> result + ("vr_typevisiteur" to "digital-nonreconcilie")

                type?.contains("premium") == true -> result + ("vr_typevisiteur" to "premium-nonreconcilie")

                else -> result + ("vr_typevisiteur" to "nonreconcilie")
            }
        }
        // Page parameters from FeatureFlags go first in the sum, so when a key is in both maps the
        // value built above wins.
        val rawParams = flags.pageParams()
        result = rawParams?.let { it + result } ?: result
        // Common params are added last and replace any same-named keys, so a caller cannot
        // override plateforme_lecture, version_application or app_mode_affichage.
        sendEvent("page.display", result + buildCommonParams())
    }

    /**
     * Every event in this class, page views included, is sent through this single call; a null
     * data map is passed to l_2 as it is.
     */
    private fun sendEvent(event: String, data: Map<String, Any?>?) {
        xiti.m(l_2(event, data))
    }

    private fun buildCommonParams(): Map<String, Any?> {
        val themeMode = getSettings().getTheme()
        val theme: String
        // AUTO and DARK have their own labels; any other theme value is reported as "mode-clair".
        when (themeMode) {
            ThemeMode.AUTO -> theme = "mode-auto"
            ThemeMode.DARK -> theme = "dark-mode"
            else -> theme = "mode-clair"
        }

        return emptyMap<String, Any?>() +
            ("plateforme_lecture" to "application-mobile") +
            ("version_application" to "6.6.19-2 - 6061902") +
            ("app_mode_affichage" to theme)
    }

    private fun getSettings(): Settings {
        return this.settingsLazy.value
    }

    companion object {
        private const val EVENT_PRODUCT_PURCHASED = "product.purchased"
        private const val EVENT_ADD_TO_CART = "product.add_to_cart"
    }

    private fun planName(planId: String): String {
        // The checks run in order, so an id containing both "digitalplus" and "premium" gives
        // "Digital+", and one containing both "premium" and "integral" gives "Premium".
        return when {
            planId.contains("digitalplus") -> "Digital+"
            // Besides "premium", the two subscription id prefixes given here also map to
            // "Premium".
            planId.contains("premium") ||
                planId.contains("com.midilibre.midilibre.subscription") ||
                planId.contains("com.midilibre.lindependant.subscription") -> "Premium"

            planId.contains("integral") -> "Integral"
            else -> "unknown"
        }
    }
}
