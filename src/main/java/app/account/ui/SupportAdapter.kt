/*
 * Builds and shows the support menu. buildItems turns a map from support categories to links into
 * five rows and submits them; onCreateViewHolder picks a holder from each row's viewType, and
 * onBindViewHolder hands the row to that holder. Each row carries its own click lambda. Link rows
 * open a web view, or show an error dialog when the map lacks their key. The contact and desk rows
 * first go through the user repository's updateNewsletter, then open a page or an email built with
 * buildSupportInfo. Settings, user repository and configuration come from ServiceLocator lazily,
 * on first use.
 */
package app.account.ui

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account.Settings
import app.account.UserRepository
import app.adapter.BaseListAdapter
import app.binding.ImageTextBinding
import configuration.ConfigurationPresenter
import app.resources2.ArticleColorRes
import app.resources2.ServiceLocator
import app.resources2.StringRes
import app.login2.ThemeMode
import ads.AppNavigator
import ads.SupportInfoHelper
import ads.DialogHelper
import fr.alrimex.edito.logic.user.entity.UserEntity
import fr.alrimex.edito.ui.account.support.SupportFragment.SupportCategory
import io.fenteno.ext.Fenteno

class SupportAdapter(context: Context) : BaseListAdapter(context) {

    /**
     * Each dependency is resolved from ServiceLocator on first access and then reused; none is
     * resolved when the adapter is built.
     */
    private val themeSettingsLazy = lazy { provideThemeSettings() }
    private val userSettingsLazy = lazy { provideUserSettings() }
    private val configRepositoryLazy = lazy { createConfigRepository() }

    private fun getConfigRepository(): ConfigurationPresenter = configRepositoryLazy.value
    private fun getThemeSettings(): Settings = themeSettingsLazy.value
    private fun getUserSettings(): UserRepository = userSettingsLazy.value

    companion object {

    }

    /**
     * viewType is what getItemViewType returns and onCreateViewHolder matches: 1 for a plain
     * ActionItem, 2 for an IconActionItem.
     */
    sealed class SupportItem(val viewType: Int) {
        class ActionItem(
            val title: String,
            val onClick: () -> Unit
        ) : SupportItem(1)

        class IconActionItem(
            val title: String,
            val icon: Int,
            val onClick: () -> Unit
        ) : SupportItem(2)
    }

    /**
     * Fallback holder for any unknown view type, such as the -1 that getItemViewType returns for a
     * null item. It binds nothing.
     */
    private inner class EmptyViewHolder(itemView: View) : SupportViewHolder(itemView) {
        override fun bind(item: SupportItem) {}
    }

    abstract class SupportViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: SupportItem)
    }

    private fun buildSupportInfo(userEntity: UserEntity?): String {
        // Maps the stored theme mode to a text label. Any mode other than AUTO or DARK is reported
        // as "clair".
        val themeMode = when {
            getThemeSettings().themeMode == ThemeMode.AUTO -> "auto"
            getThemeSettings().themeMode == ThemeMode.DARK -> "dark"
            else -> "clair"
        }
        // With a null user the user lines are left out, and the block goes straight to the app
        // details.
        val userInfo = userEntity?.let {
            " - Mail utilisateur : ${it.email} \n - Nom utilisateur : ${it.firstName} ${it.lastName}\n - Identififant : ${it.userId} \n"
        } ?: ""
        // The block starts with two line breaks and sits between dashed rules. It includes the
        // anonymous user id, plus the OS release and device details from Build.
        return "\n\n------------------\nINFORMATIONS IMPORTANTES\n(MERCI DE NE PAS EFFACER) \n------------------\n$userInfo - app_name : RGB \n - version : 6.6.19-2 (6061902) \n - dark mode : $themeMode\n - fenteno user ID : ${Fenteno.getAnonymousUserId()} \n - OS Version : android ${Build.VERSION.RELEASE} \n - Device :  ${Build.MANUFACTURER} ( ${Build.MODEL} ) \n------------------\n"
    }

    private fun provideThemeSettings(): Settings = ServiceLocator.provideSettings()
    private fun createConfigRepository(): ConfigurationPresenter = ServiceLocator.provideConfigRepository()
    private fun provideUserSettings(): UserRepository = ServiceLocator.provideUserRepository()

    fun bindItem(holder: SupportViewHolder, position: Int) {
        // The cast expects each list entry to be a SupportItem, which holds for lists submitted by
        // buildItems; any other entry throws ClassCastException.
        holder.bind(getItem(position) as SupportItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SupportViewHolder {
        return when (viewType) {
            // Both known view types inflate the same ImageTextBinding layout and differ only in
            // holder class. The holders get the adapter's context, not the parent's.
            1 -> ActionItemViewHolder(context, ImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            2 -> IconItemViewHolder(context, ImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> EmptyViewHolder(View(context))
        }
    }

    fun buildItems(appLinks: Map<SupportCategory, String>) {
        // Row order is fixed: personal data, terms, contact, desk, legal. Each lambda captures
        // this call's appLinks, so a later buildItems call does not change rows already built.
        val items = mutableListOf<SupportItem>()
        items.add(SupportItem.ActionItem(context.getString(StringRes.personalDataLabel)) { onPersonalDataClick(appLinks, this) })
        items.add(SupportItem.ActionItem(context.getString(StringRes.cguLabel)) { onCguClick(appLinks, this) })
        items.add(SupportItem.IconActionItem(context.getString(StringRes.contactLabel), ArticleColorRes.actionIcon) { onDebugContactClick(this, appLinks, items) })
        items.add(SupportItem.IconActionItem(context.getString(StringRes.deskLabel), ArticleColorRes.actionIcon) { onDeskClick(appLinks, this) })
        items.add(SupportItem.ActionItem(context.getString(StringRes.legalLabel)) { onLegalClick(appLinks, this) })
        submitList(items)
    }

    private fun onDebugContactClick(adapter: SupportAdapter, map: Map<SupportCategory, String>, list: List<SupportItem>) {
        // Contact uses the management URL from configuration first. Only when the entity or its
        // url is missing does it fall back to emailing the MARKETING address. A missing MARKETING
        // entry shows the generic error dialog.
        val entity = adapter.getConfigRepository().getManagement()
        val url = entity?.url
        if (entity != null && url != null) {
            // For a logged-in user, the updateNewsletter outcome picks the page. The user callback
            // adds name, email and debug info to the URL, while the error callback adds only the
            // debug info. A signed-out user gets the debug-only URL directly.
            if (adapter.getUserSettings().isLoggedIn()) {
                adapter.getUserSettings().updateNewsletter(false, { adapter.noOpDebug() }, { onDebugContactUser(list, url, adapter, it) }, { onDebugContactError(list, url, adapter, it) })
            } else {
                AppNavigator.openWebViewWithTitle(adapter.context, "", "$url?infodebug=${SupportInfoHelper.buildSupportBody(null)}")
            }
        } else {
            val contactUrl = map[SupportCategory.MARKETING]
            if (contactUrl != null) {
                // The user callback emails contactUrl with user details in the body. The error
                // callback emails it with buildSupportInfo(null), so the user lines are left out.
                adapter.getUserSettings().updateNewsletter(false, { adapter.noOpContact() }, { adapter.onContactUser(adapter, contactUrl, it) }, { adapter.onContactError(adapter, contactUrl, it) })
            } else {
                DialogHelper.showDialog(adapter.context, adapter.context.getString(StringRes.errorTitle), adapter.context.getString(StringRes.errorMessage), adapter.context.getString(StringRes.okLabel))
            }
        }
    }

    private fun onDebugContactError(list: List<SupportItem>, url: String, adapter: SupportAdapter, error: Throwable) {
        AppNavigator.openWebViewWithTitle(adapter.context, "", "$url?infodebug=${SupportInfoHelper.buildSupportBody(null)}")
    }

    private fun noOpDebug() {}

    /**
     * A missing first or last name becomes an empty query value, for example firstname=&lastname=.
     */
    private fun onDebugContactUser(list: List<SupportItem>, url: String, adapter: SupportAdapter, entity: UserEntity) {
        AppNavigator.openWebViewWithTitle(adapter.context, "", "${url}?firstname=${entity.firstName ?: ""}&lastname=${entity.lastName ?: ""}&email=${entity.email}&infodebug=${SupportInfoHelper.buildSupportBody(entity)}")
    }

    private fun noOpContact() {}

    private fun onContactUser(adapter: SupportAdapter, email: String, entity: UserEntity) {
        AppNavigator.sendEmail(adapter.context, email, adapter.context.getString(StringRes.contactLabel), adapter.buildSupportInfo(entity))
    }

    private fun onContactError(adapter: SupportAdapter, email: String, error: Throwable) {
        AppNavigator.sendEmail(adapter.context, email, adapter.context.getString(StringRes.contactLabel), adapter.buildSupportInfo(null))
    }

    private fun noOpDesk() {}

    private fun onDeskClick(map: Map<SupportCategory, String>, adapter: SupportAdapter) {
        // Desk follows the same email path as the marketing contact, using the DESK address and
        // the desk label as subject.
        val deskUrl = map[SupportCategory.DESK]
        if (deskUrl != null) {
            adapter.getUserSettings().updateNewsletter(false, { adapter.noOpDesk() }, { onDeskUser(adapter, deskUrl, it) }, { onDeskError(adapter, deskUrl, it) })
        } else {
            DialogHelper.showDialog(adapter.context, adapter.context.getString(StringRes.errorTitle), adapter.context.getString(StringRes.errorMessage), adapter.context.getString(StringRes.okLabel))
        }
    }

    private fun onDeskUser(adapter: SupportAdapter, email: String, entity: UserEntity) {
        AppNavigator.sendEmail(adapter.context, email, adapter.context.getString(StringRes.deskLabel), adapter.buildSupportInfo(entity))
    }

    private fun onDeskError(adapter: SupportAdapter, email: String, error: Throwable) {
        AppNavigator.sendEmail(adapter.context, email, adapter.context.getString(StringRes.deskLabel), adapter.buildSupportInfo(null))
    }

    private fun onLegalClick(map: Map<SupportCategory, String>, adapter: SupportAdapter) {
        // Legal, personal data and terms rows share one pattern: open the mapped link in a titled
        // web view, or show the generic error dialog when the key is absent.
        val legalUrl = map[SupportCategory.LEGAL]
        if (legalUrl != null) {
            AppNavigator.openWebViewWithTitle(adapter.context, adapter.context.getString(StringRes.legalLabel), legalUrl)
        } else {
            DialogHelper.showDialog(adapter.context, adapter.context.getString(StringRes.errorTitle), adapter.context.getString(StringRes.errorMessage), adapter.context.getString(StringRes.okLabel))
        }
    }

    private fun onPersonalDataClick(map: Map<SupportCategory, String>, adapter: SupportAdapter) {
        val personalUrl = map[SupportCategory.PERSONAL]
        if (personalUrl != null) {
            AppNavigator.openWebViewWithTitle(adapter.context, adapter.context.getString(StringRes.personalDataLabel), personalUrl)
        } else {
            DialogHelper.showDialog(adapter.context, adapter.context.getString(StringRes.errorTitle), adapter.context.getString(StringRes.errorMessage), adapter.context.getString(StringRes.okLabel))
        }
    }

    private fun onCguClick(map: Map<SupportCategory, String>, adapter: SupportAdapter) {
        val cguUrl = map[SupportCategory.CGU]
        if (cguUrl != null) {
            AppNavigator.openWebViewWithTitle(adapter.context, adapter.context.getString(StringRes.cguLabel), cguUrl)
        } else {
            DialogHelper.showDialog(adapter.context, adapter.context.getString(StringRes.errorTitle), adapter.context.getString(StringRes.errorMessage), adapter.context.getString(StringRes.okLabel))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null item maps to -1, which onCreateViewHolder turns into an empty holder.
        return (getItem(position) as SupportItem?)?.viewType ?: -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast is needed because this override takes the base ViewHolder type.
        // onCreateViewHolder's return type makes every holder here a SupportViewHolder.
        bindItem(holder as SupportViewHolder, position)
    }
}
