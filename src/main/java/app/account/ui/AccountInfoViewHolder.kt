/*
 * Fills an action bar with the account information block. bind reads the call-to-action title and
 * subtitle from PaywallState each time it runs, so the values are current at bind time. It then
 * fills the labels with styled info strings and wires the subtitle label to a subscription flow.
 * The subscription flow logs a navigation event and then opens the screen.
 */
package app.account.ui

import ads.AppNavigator
import ads.PaywallState
import ads.TextStyler
import android.content.Context
import android.view.View
import analytics.Analytics
import app.binding.ActionBarBinding
import app.resources2.R

class AccountInfoViewHolder(
    private val context: Context,
    private val binding: ActionBarBinding
) : AccountSection.SectionViewHolder(binding.root) {

    /**
     * Items of any type other than AccountInfo are skipped. The recycled view keeps whatever it
     * showed before.
     */
    override fun bind(item: AccountSection.SectionItem) {
        if (item is AccountSection.SectionItem.AccountInfo) {
            val title = PaywallState.ctaTitle
            val subtitle = PaywallState.ctaSubtitle

            // An empty title hides the button completely. Any other title shows the button with
            // that text. The VISIBLE branch is still needed because holders are reused.
            if (title.equals("")) {
                binding.actionButton.visibility = View.GONE
            } else {
                binding.actionButton.visibility = View.VISIBLE
                binding.actionButton.text = title
            }

            binding.label2.text = subtitle
            // All three info labels go through TextStyler with the same accent colour and size
            // dimension. Only the string resource differs.
            binding.label3.text = TextStyler.format(
                context.resources.getString(R.string.info_one),
                context,
                R.color.accent,
                R.dimen.size
            )
            binding.label4.text = TextStyler.format(
                context.resources.getString(R.string.info_two),
                context,
                R.color.accent,
                R.dimen.size
            )
            binding.label5.text = TextStyler.format(
                context.resources.getString(R.string.info_three),
                context,
                R.color.accent,
                R.dimen.size
            )
            binding.label5.visibility = View.GONE

            // The click listener goes on label2, the subtitle, not on actionButton. Each bind
            // replaces the previous listener.
            binding.label2.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    onSubscribeClick(view)
                }
            })
        }
    }

    /**
     * The navigation event is logged before the screen opens, and it uses the clicked view's own
     * context.
     */
    private fun onSubscribeClick(view: View) {
        Analytics.logNavigation(
            "app_mon_compte",
            "bloc_abo",
            "block_sabonner",
            "navigation_naturelle",
            ""
        )
        AppNavigator.openFenteno(view.context)
    }
}
