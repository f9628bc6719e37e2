/*
 * Fills the registration header of the account list. For a RegisterItem it switches the header's
 * views between a subscribed and an unsubscribed layout, writes the title and three formatted
 * benefit lines, and sets up two click paths. The follow button and the link label both end in
 * trackAndRegister, which sends one analytics event and then calls the onRegisterClick callback
 * given by the creator. The isRegister flag changes only the label in that event.
 */
package app.account.ui

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import analytics.Analytics
import app.binding.DetailHeaderBinding
import session.FeatureFlags
import app.resources2.AccentColorRes
import app.resources2.ColorRes
import app.resources2.StringRes
import ads.TextFormatter

class RegisterViewHolder(
    private val context: Context,
    private val binding: DetailHeaderBinding,
    private val onRegisterClick: () -> Unit
) : AccountSection.SectionViewHolder(binding.root) {

    override fun bind(item: AccountSection.SectionItem) {
        when (item) {
            is AccountSection.SectionItem.RegisterItem -> {
                // isSubscribed drives every visibility below. True shows followers, location, name
                // and avatar and hides the stats block and bio; false does the reverse.
                binding.statsLayout.visibility = if (item.isSubscribed) View.GONE else View.VISIBLE
                binding.followersText.visibility = if (item.isSubscribed) View.VISIBLE else View.GONE
                // The subtitle text is written only when subscription is enabled, and the in-app
                // flag picks one of the two strings. When subscription is disabled, the view keeps
                // whatever text it already had.
                if (binding.followersText.visibility == View.VISIBLE) {
                    if (FeatureFlags.isSubscriptionEnabled()) {
                        if (FeatureFlags.isInAppEnabled()) {
                            binding.followersText.text = context.getString(StringRes.subscribedSubtitle)
                        } else {
                            binding.followersText.text = context.getString(StringRes.subscribedSubtitleAlt)
                        }
                    }
                }
                binding.bioText.visibility = if (item.isSubscribed) View.GONE else View.VISIBLE
                binding.locationText.visibility = if (item.isSubscribed) View.VISIBLE else View.GONE
                binding.nameText.visibility = if (item.isSubscribed) View.VISIBLE else View.GONE
                binding.avatar.visibility = if (item.isSubscribed) View.VISIBLE else View.GONE
                binding.nameText.text = context.getString(StringRes.registerTitle)

                // All three benefit lines go through TextFormatter with the same colour pair, so
                // they share one styling.
                binding.postsText.text = TextFormatter.format(
                    context.resources.getString(StringRes.benefitPosts),
                    context,
                    ColorRes.linkColor,
                    AccentColorRes.linkTextColor
                )
                binding.likesText.text = TextFormatter.format(
                    context.resources.getString(StringRes.benefitLikes),
                    context,
                    ColorRes.linkColor,
                    AccentColorRes.linkTextColor
                )
                binding.extraText.text = TextFormatter.format(
                    context.resources.getString(StringRes.benefitExtra),
                    context,
                    ColorRes.linkColor,
                    AccentColorRes.linkTextColor
                )
                binding.followButton.setOnClickListener { handleRegisterClick(it) }

                // The whole label becomes one clickable span, from 0 to its length, so a tap
                // anywhere on it counts as the non-register action. LinkMovementMethod is what
                // lets the span receive taps.
                val text = binding.websiteText.context.getString(StringRes.registerLinkLabel)
                val spannable = SpannableString(text)
                spannable.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        trackAndRegister(isRegister = false)
                    }
                }, 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.websiteText.text = spannable
                binding.websiteText.highlightColor = ContextCompat.getColor(context, ColorRes.highlightColor)
                binding.websiteText.movementMethod = LinkMovementMethod.getInstance()
            }
            else -> {}
        }
    }

    private fun handleRegisterClick(view: View) {
        trackAndRegister(isRegister = true)
    }

    fun trackAndRegister(isRegister: Boolean) {
        // The label fills both click_chapter3 and click. For example, isRegister = false puts
        // "connectez_vous" in both keys.
        val label = if (isRegister) "inscription_compte" else "connectez_vous"
        Analytics.track(
            "click.action",
            emptyMap<String, String>() +
                Pair("click_chapter1", "transverse") +
                Pair("click_chapter2", "tab_bar_compte_app") +
                Pair("click_chapter3", label) +
                Pair("click", label)
        )
        onRegisterClick()
    }
}
