/*
 * Binds the subscription call-to-action row. It reads the current title and subtitle from
 * PaywallState each time it binds and shows them on the button and value views. On click it
 * records a page-click event, then opens AppNavigator.openFenteno with the view's context.
 */
package app.account.ui

import android.view.View
import analytics.Analytics
import app.binding.ButtonRowBinding
import ads.AppNavigator
import ads.PaywallState

class SubscriptionViewHolder(
    private val binding: ButtonRowBinding
) : AccountSection.SectionViewHolder(binding.root) {

    override fun bind(item: AccountSection.SectionItem) {
        when (item) {
            is AccountSection.SectionItem.SubscriptionItem -> {
                val amount = PaywallState.ctaSubtitle
                val buttonText = PaywallState.ctaTitle
                binding.btnChips.text = buttonText

                // Only an empty, non-null subtitle hides the value view. A null subtitle falls
                // into the else branch and leaves the view visible.
                if (amount?.isEmpty() == true) {
                    binding.value.visibility = View.GONE
                } else {
                    binding.value.visibility = View.VISIBLE
                    binding.value.text = amount
                }

                binding.btnChips.setOnClickListener { handleSubscribeClick(it) }
            }
            else -> {}
        }
    }

    private fun handleSubscribeClick(view: View) {
        Analytics.trackPageClick(
            "app_mon_compte",
            "bloc_abo",
            "block_sabonner",
            "navigation_naturelle",
            ""
        )
        AppNavigator.openFenteno(view.context)
    }
}
