/*
 * Maps app events and user state onto Batch profile events and attributes. init starts Batch, sets
 * the push icon and colour, records two push opt-in attributes, and then passes the installation
 * ID on. After that, the user callbacks keep V2_connected, V2_subscriber and V2_subscriber_type
 * current. The newsletter callbacks add or remove one value in the V2_optin_NL_Quot array. Each
 * profile change is built on an editor chain and applied by the save() call at its end. Purchase,
 * loyalty, consent and session callbacks have empty bodies.
 */
package analytics

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.batch.android.Batch
import com.batch.android.BatchEventAttributes
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import fr.alrimex.edito.logic.configuration.entity.NewsletterOptInEntity
import fr.alrimex.edito.logic.user.entity.UserEntity
import io.fenteno.ext.Attribute
import io.fenteno.ext.Fenteno
import io.fenteno.models.PLYPlan
import resources.R

/**
 * Sends events and profile attributes to Batch, and reports Batch's installation ID to Fenteno
 * so both sides can refer to the same install.
 */
class BatchAnalyticsTracker: AnalyticsTracker {

    companion object {}

    override fun trackArticleRead(article: ArticleEntity, addReadToFirestore: Boolean) {
        // When the article has no topics, the event is sent without the topic and label.
        val topic = article.topics.firstOrNull()?.name
        // type is sent by its name, and the free flag becomes "free" or "paid". For example, a
        // free article whose first topic is Sport sends freePaidContent=free, topic=Sport and
        // $label=Sport.
        val attributes = BatchEventAttributes()
            .put("type", article.type.name)
            .put("freePaidContent", if (article.isFree) "free" else "paid")
        if (topic != null) {
            // The backslash stops Kotlin from reading $label as a string template, so the key sent
            // is the literal text $label. Only the first topic is used, even when the article has
            // several.
            attributes.put("topic", topic).put("\$label", topic)
        }
        Batch.Profile.trackEvent("V2_read_content", attributes)
    }

    override fun onHomeOpened() {
        Batch.Profile.trackEvent("V2_home")
    }

    override fun onNewsletterOptIn(optin: NewsletterOptInEntity) {
        // Adds optin.value to the array attribute. onNewsletterOptOut removes it again, so the two
        // methods need matching values to keep the array in step.
        Batch.Profile.editor()
            .addToArray("V2_optin_NL_Quot", optin.value)
            .save()
    }

    override fun init(context: Context) {
        Batch.start("YOUR_BATCH_API_KEY")
        Batch.Push.setSmallIconResourceId(R.drawable.ic_notification)
        Batch.Push.setNotificationsColor(ContextCompat.getColor(context, R.color.notification_color))

        // On Android O and later, the device-level notification setting is recorded. On older
        // versions, V2_push_optin is not written at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Batch.Profile.editor()
                .setAttribute(
                    "V2_push_optin",
                    NotificationManagerCompat.from(context.applicationContext).areNotificationsEnabled()
                )
                .save()
        }

        // V2_push_optin_app is true when the user has not opted out of Batch in the app. Unlike
        // V2_push_optin, it is written on every Android version.
        Batch.Profile.editor()
            .setAttribute("V2_push_optin_app", !Batch.isOptedOut(context))
            .save()

        // The ID may be null at this point; in that case Fenteno is not given it on this
        // launch.
        Batch.User.getInstallationID()?.let {
            Fenteno.setAttribute(Attribute.BATCH_INSTALLATION_ID, it)
        }
    }

    /**
     * Writes the same three attributes as onUserConnected, so either path leaves the same profile
     * state. The subscription status is stored by its name.
     */
    override fun onUserLoaded(user: UserEntity) {
        Batch.Profile.editor()
            .setAttribute("V2_connected", true)
            .setAttribute("V2_subscriber", user.isSubscribed)
            .setAttribute("V2_subscriber_type", user.subscriptionStatus.name)
            .save()
    }

    override fun onLaunch() {

    }

    override fun onUserConnected(user: UserEntity) {
        Batch.Profile.editor()
            .setAttribute("V2_connected", true)
            .setAttribute("V2_subscriber", user.isSubscribed)
            .setAttribute("V2_subscriber_type", user.subscriptionStatus.name)
            .save()
    }

    /**
     * Logout resets connected and subscriber to false but leaves V2_subscriber_type with its last
     * value.
     */
    override fun onLogout() {
        Batch.Profile.editor()
            .setAttribute("V2_connected", false)
            .setAttribute("V2_subscriber", false)
            .save()
    }

    /**
     * Removes the value that onNewsletterOptIn added, and saves the edit at once.
     */
    override fun onNewsletterOptOut(optin: NewsletterOptInEntity) {
        Batch.Profile.editor().removeFromArray("V2_optin_NL_Quot", optin.value).save()
    }

    /**
     * Every callback from here to the end of the class is empty, so these events never reach
     * Batch.
     */
    override fun onSessionEnd() { }
    override fun onSdkReady() {}
    override fun onPurchaseStart(plan: PLYPlan, cartId: String) {}
    override fun syncConsent() {}
    override fun trackPurchaseCompleted(
        plan: PLYPlan,
        cartId: String
    ) {
    }
    override fun onPurchaseData(loyaltyTrackerData: Map<LoyaltyTrackerTag, String>) {}

    override fun trackDigitalPlan(plan: PLYPlan, cartId: String) {}

    override fun onLoyaltyData(loyaltyTrackerData: Map<LoyaltyTrackerTag, String>) {}

    override fun onCustomData(loyaltyTrackerData: Map<LoyaltyTrackerTag, String>) {}

    override fun onTopicChanged(topic: Map<LoyaltyTrackerTag, String>) {}

    override fun onStringEvent(event: String?) {}
    override fun trackAmountEvent(somme: Int) {}
    override fun trackArticleEvent(
        titreArticle: String?,
        titreEveil: String?,
        idType: String?,
        idArticle: String?,
        idEveil: String?
    ) {
    }

    override fun trackEventSum() {}
}
