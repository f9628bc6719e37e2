/*
 * Builds the account settings list, with two rows: account information and password change.
 * buildItems puts an IconItem for each into the list. Each item holds an icon, a localized label
 * and a callback. When tapped, the callback navigates with navController and then logs a click
 * event. onCreateViewHolder makes every row from the same ItemImageBinding layout.
 * onBindViewHolder hands each position to bindItem, which casts the holder and the item to their
 * section types.
 */
package app.account.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter
import analytics.Analytics
import app.binding.ItemImageBinding
import app.resources2.R

class AccountAdapter(
    context: Context,
    private val navController: NavController
) : BaseListAdapter(context) {

    /**
     * Navigates before logging. The event map is built by adding pairs to an empty map, which
     * gives four keys under the transverse / tab_bar_compte_app / parametres_de_compte path.
     */
    private fun openAccountInformation() {
        navController.navigate(R.id.accountInformation)
        Analytics.logEvent(
            "click.action",
            emptyMap<String, String>() +
                Pair("click_chapter1", "transverse") +
                Pair("click_chapter2", "tab_bar_compte_app") +
                Pair("click_chapter3", "parametres_de_compte") +
                Pair("click", "informations_compte")
        )
    }

    /**
     * Follows the same pattern as openAccountInformation. Only the destination and the final click
     * value differ.
     */
    private fun openPasswordChange() {
        navController.navigate(R.id.passwordChange)
        Analytics.logEvent(
            "click.action",
            emptyMap<String, String>() +
                Pair("click_chapter1", "transverse") +
                Pair("click_chapter2", "tab_bar_compte_app") +
                Pair("click_chapter3", "parametres_de_compte") +
                Pair("click", "modifier_mot_de_passe")
        )
    }

    /**
     * The cast holds because buildItems only adds SectionItem values. Any other item type would
     * throw ClassCastException here.
     */
    fun bindItem(holder: AccountSection.SectionViewHolder, position: Int) {
        holder.bind(getItem(position) as AccountSection.SectionItem)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as AccountSection.SectionViewHolder, position)
    }

    /**
     * viewType is ignored, so every row gets the same layout and holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountSection.SectionViewHolder {
        val binding: ItemImageBinding = ItemImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemImageViewHolder(context, binding)
    }

    /**
     * Rows appear in the order they are added: account information first, then password change.
     * Each callback captures the adapter so it can reach the private navigation methods.
     */
    fun buildItems() {
        val items = ArrayList<AccountSection.SectionItem>()

        items.add(
            AccountSection.SectionItem.IconItem(
                R.mipmap.ic_account_info,
                context.getString(R.string.account_information),
                object : Function0<Unit> {
                    override fun invoke() {
                        openAccountInformation()
                    }
                },
                false
            )
        )

        items.add(
            AccountSection.SectionItem.IconItem(
                R.mipmap.ic_password_change,
                context.getString(R.string.password_change),
                object : Function0<Unit> {
                    override fun invoke() {
                        openPasswordChange()
                    }
                },
                false
            )
        )

        // The list goes to the base adapter only once both rows are built.
        setItems(items)
    }
}
