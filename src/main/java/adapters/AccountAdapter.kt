/*
 * Builds the account tab's rows from the user and the subscription flags, then maps each row's
 * viewType to a view holder. setUser replaces all rows on every call. Rows that open screens carry
 * lambdas that use the activity, while register and log out clicks go to the callbacks passed in.
 */
package adapters

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ads.AppNavigator
import app.account.ui.AccountInfoViewHolder
import app.account.ui.AccountSection
import app.account.ui.AccountSection.SectionItem
import app.account.ui.ChapterItemViewHolder
import app.account.ui.ItemImageViewHolder
import app.account.ui.LogOutViewHolder
import app.account.ui.RegisterViewHolder
import app.account.ui.SubscriptionViewHolder
import app.adapter.BaseListAdapter
import app.binding.ActionBarBinding
import app.binding.ButtonRowBinding
import app.binding.ChapterItemBinding
import app.binding.DetailHeaderBinding
import app.binding.IconTextBinding
import app.binding.ItemImageBinding
import fr.alrimex.edito.R
import fr.alrimex.edito.logic.user.entity.UserEntity
import session.FeatureFlags

/**
 * The account tab: a guest gets the register and subscribe rows, a logged-in user the account
 * rows and log out; both get preferences, notifications and support.
 */
class AccountAdapter(
    context: Context,
    private val activity: Activity,
    private val onRegisterClick: () -> Boolean,
    private val onLogOutClick: () -> Unit
) : BaseListAdapter(context) {

    /**
     * Guest, not subscribed, subscription not hidden: register, subscription, preferences,
     * notifications, support. Logged-in subscriber: parameters, preferences, notifications,
     * newsletters, subscription management, support, log out. A logged-in user without a
     * subscription gets AccountInfo first.
     */
    fun setUser(user: UserEntity?) {
        // Read once per call, so the rows reflect the subscription state at the moment setUser
        // runs.
        val subscribed = FeatureFlags.isSubscribed()
        val items = ArrayList<SectionItem>()
        if (user == null) {
            items.add(SectionItem.RegisterItem(subscribed))
            if (!FeatureFlags.isSubscriptionHidden()) items.add(SectionItem.SubscriptionItem)
        } else {
            if (!subscribed) items.add(SectionItem.AccountInfo)
            items.add(icon(R.drawable.icon_account, R.string.account_parameters) { AppNavigator.openParameters(activity) })
        }
        items.add(icon(R.drawable.topic_preferred_on, R.string.account_preferences) { AppNavigator.openPreferences(activity) })
        items.add(icon(R.drawable.ic_notification, R.string.account_notifications) { AppNavigator.openNotifications(activity) })
        if (user != null) {
            items.add(icon(R.drawable.learn_more, R.string.account_newsletters) { AppNavigator.openNewsletters(activity) })
            if (subscribed) items.add(SectionItem.ChapterItem { AppNavigator.openSubscriptionManagement(activity) })
        }
        items.add(icon(R.drawable.contact_us, R.string.account_support) { AppNavigator.openSupport(activity) })
        if (user != null) items.add(SectionItem.LogOutItem)
        setItems(items)
    }

    /**
     * Every icon row built here has isLast false.
     */
    private fun icon(iconRes: Int, title: Int, onClick: () -> Unit) =
        SectionItem.IconItem(iconRes, context.getString(title), onClick, false)

    /**
     * The cast throws for any item that is not a SectionItem; setUser adds only SectionItems.
     */
    override fun getItemViewType(position: Int): Int = (getItem(position) as SectionItem).viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AccountSection.SectionViewHolder).bind(getItem(position) as SectionItem)
    }

    /**
     * The literals 1 and 3 match the RegisterItem and ChapterItem viewType values; IconItem (4)
     * and any other type fall through to ItemImageViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            SectionItem.AccountInfo.viewType -> AccountInfoViewHolder(context, ActionBarBinding.inflate(inflater, parent, false))
            1 -> RegisterViewHolder(context, DetailHeaderBinding.inflate(inflater, parent, false)) { onRegisterClick() }
            SectionItem.SubscriptionItem.viewType -> SubscriptionViewHolder(ButtonRowBinding.inflate(inflater, parent, false))
            3 -> ChapterItemViewHolder(ChapterItemBinding.inflate(inflater, parent, false))
            SectionItem.LogOutItem.viewType -> LogOutViewHolder(IconTextBinding.inflate(inflater, parent, false), onLogOutClick)
            else -> ItemImageViewHolder(context, ItemImageBinding.inflate(inflater, parent, false))
        }
    }
}
