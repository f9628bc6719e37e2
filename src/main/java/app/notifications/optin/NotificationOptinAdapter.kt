/*
 * Builds and drives the notification opt-in list. buildItems assembles a flat list of typed
 * OptinItem rows: the push switch, an optional status text, the global switch, and then a title
 * plus section switches for each group. The adapter maps each row's type code to a view holder.
 * Switch changes and clicks resolve their row through bindingAdapterPosition and reach
 * onItemToggled or onItemClicked, which write state through PushBatchHelper and then call
 * notifyItemChanged so dependent rows rebind. Checked and enabled states are read live from
 * batchHelper and FeatureFlags at bind time; the only cached value is systemNotificationsEnabled,
 * which buildItems sets.
 */
package app.notifications.optin

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.SwitchItemBinding
import app.binding.TextBinding
import app.binding.TextItemBinding
import app.resources2.StringRes
import ads.ActionHelper
import ads.AppNavigator
import ads.PushBatchHelper
import fr.alrimex.edito.logic.configuration.entity.SectionEntity
import fr.alrimex.edito.ui.account.notifications.NotificationsActivity
import com.batch.android.Batch
import adapter.ItemListAdapter
import session.FeatureFlags
import app.notifications.optin.NotificationOptinAdapter.OptinItem.SpacerItem
import app.notifications.optin.NotificationOptinAdapter.OptinItem.TitleItem
import app.notifications.optin.NotificationOptinAdapter.OptinItem.ToggleItem
import app.notifications.optin.NotificationOptinAdapter.OptinItem.ToggleItem.PushItem
import app.notifications.optin.NotificationOptinAdapter.OptinItem.ToggleItem.SectionItem
import app.notifications.optin.NotificationOptinAdapter.OptinItem.ToggleItem.SettingsItem
import util.ParamPair

/**
 * A RecyclerView adapter to display the list of optin item in the Account/optin settings
 */
class NotificationOptinAdapter(
    context: Context,
    private val batchHelper: PushBatchHelper
) : ItemListAdapter(context) {

    /**
     * Each subclass carries a fixed type code: 1 push, 2 settings, 3 section, 4 title, 5 spacer.
     * getItemViewType returns it and onCreateViewHolder matches it, so changing a code means
     * changing both places.
     */
    sealed class OptinItem(val type: Int, val title: String) {

        class TitleItem(title: String) : OptinItem(4, title)

        /**
         * Groups the three row kinds that ToggleViewHolder renders as a switch.
         */
        sealed class ToggleItem(type: Int, title: String) :
            OptinItem(type, title) {

            class PushItem(title: String) :
                ToggleItem(1, title)

            class SettingsItem(title: String) :
                ToggleItem(2, title)

            /**
             * section.id is the key for this section's own opt-in tag in batchHelper.
             */
            class SectionItem(title: String, val section: SectionEntity) :
                ToggleItem(3, title)
        }

        /**
         * The title stays empty because SettingsViewHolder supplies the text from the system
         * notification state.
         */
        class SpacerItem : OptinItem(5, "")
    }

    /**
     * Holds true until buildItems runs, and is always true below API level O, where buildItems
     * makes no system check.
     */
    private var systemNotificationsEnabled = true
    val isSystemNotificationsEnabled: Boolean
        get() = systemNotificationsEnabled


    /**
     * Class to indicate the VH that it can handle binding
     */
    abstract inner class OptinViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Receives null when getItem yields no OptinItem; each implementation ignores items of a
         * kind it does not handle.
         */
        abstract fun bind(item: OptinItem?)
    }

    private inner class TitleViewHolder(private val binding: TextItemBinding) :
        OptinViewHolder(binding.root) {
        override fun bind(item: OptinItem?) {
            if (item is TitleItem) {
                binding.root.text = item.title
                // Title rows are shown disabled whenever push opt-in is off.
                binding.root.isEnabled = isPushOptinEnabled
            }
        }
    }

    private inner class ToggleViewHolder(private val binding: SwitchItemBinding) :
        OptinViewHolder(binding.root) {
        /**
         * Listeners are attached once per holder and look up the row at event time through
         * bindingAdapterPosition, so a recycled holder acts on the item it currently shows.
         */
        init {
            binding.root.setOnCheckedChangeListener { _, isChecked ->
                onItemToggled(bindingAdapterPosition, isChecked)
            }

            binding.root.setOnClickListener {
                onItemClicked(bindingAdapterPosition)
            }
        }

        override fun bind(item: OptinItem?) {
            if (item is ToggleItem) {
                binding.root.text = item.title
                when (item) {
                    is ToggleItem.PushItem -> {
                        // Shows on only when both the app opt-in and the system-level setting are
                        // on; for example, opted in with system notifications blocked shows off.
                        binding.root.isChecked = isPushOptinEnabled && isSystemNotificationsEnabled
                    }
                    is SettingsItem -> {
                        binding.root.isChecked = isBatchOptinEnabled
                        binding.root.isEnabled = isPushOptinEnabled
                    }
                    is ToggleItem.SectionItem -> {
                        // While the global opt-in is on, every section shows checked regardless of
                        // its own tag; otherwise the tag decides, but only when
                        // isPermissionGranted is true.
                        binding.root.isChecked =
                            isBatchOptinEnabled || (isPermissionGranted && batchHelper.hasOptinTag(item.section.id))
                        binding.root.isEnabled = isPushOptinEnabled
                    }
                }
            }
        }

    }

    /**
     * Renders only SpacerItem (type 5) as a status line about system notification permission.
     */
    private inner class SettingsViewHolder(private val binding: TextBinding) :
        OptinViewHolder(binding.root) {


        override fun bind(item: OptinItem?) {
            if (item is SpacerItem) {
                binding.root.text =
                    if (isSystemNotificationsEnabled) {
                        hostContext.getString(StringRes.manage_notifications_authorized_text)
                    } else {
                        hostContext.getString(StringRes.manage_notifications_unauthorized_text)
                    }
                binding.root.isEnabled = isPushOptinEnabled
                // When system notifications are blocked on O or later, tapping the text opens this
                // app's system notification settings and finishes the host activity.
                if (!isSystemNotificationsEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    binding.root.setOnClickListener {
                        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra(
                                Settings.EXTRA_APP_PACKAGE,
                                hostContext.packageName
                            )
                        ActionHelper.startIntent(hostContext, intent)

                        (hostContext as NotificationsActivity).finish()
                    }
                }

            }
        }
    }

    /**
     * Comes only from FeatureFlags.isEnabled(). It decides whether section switches show and write
     * per-section tags, or send the user to settings on click.
     */
    private val isPermissionGranted: Boolean
        get() = FeatureFlags.isEnabled()

    /**
     * Dispatches a switch change by row kind; every write is guarded by a comparison with the
     * stored state, so a change that matches it writes nothing.
     */
    private fun onItemToggled(position: Int, isChecked: Boolean) {
        (getItem(position) as OptinItem?)?.let {
            when (it) {
                is PushItem -> {
                    // After updatePushOptin, the Batch profile attribute is set from the value
                    // read back from batchHelper, not from isChecked.
                    if (isChecked != isPushOptinEnabled) {
                        updatePushOptin(isChecked)
                        Batch.Profile.editor()
                            .setAttribute("V2_push_optin_app", isPushOptinEnabled)
                            .save()

                    }
                    // This runs whether or not a write happened: if system notifications are
                    // blocked on O or later, any push toggle opens the app's system notification
                    // settings and finishes the host activity.
                    if (!systemNotificationsEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra(
                                Settings.EXTRA_APP_PACKAGE,
                                hostContext.packageName
                            )
                        ActionHelper.startIntent(hostContext, intent)

                        (hostContext as NotificationsActivity).finish()
                    }
                }
                is SettingsItem -> {
                    if (isChecked != isBatchOptinEnabled) {
                        updateSectionOptin(isChecked)
                    }
                }
                is SectionItem -> {
                    if (isPermissionGranted) {
                        // Unchecking one section while the global opt-in is on first turns the
                        // global opt-in off, which rebinds all section rows, then rebinds the
                        // settings row, and finally records this section's own tag.
                        if (isBatchOptinEnabled && !isChecked) {
                            updateSectionOptin(false)
                            for (v in filterItems(::isSettingsItem)) {
                                notifyItemChanged(v.first)
                            }
                        }

                        if (batchHelper.hasOptinTag(it.section.id) != isChecked) {
                            batchHelper.setOptinTag(it.section.id, isChecked)
                        }
                    }
                }
                else -> {}
            }

        }
    }

    /**
     * Used as the filterItems predicate; v.first is then the adapter position passed to
     * notifyItemChanged.
     */
    private fun isSettingsItem(x: OptinItem?) = x is SettingsItem

    /**
     * Handles taps on sections while isPermissionGranted is false, since onItemToggled ignores
     * them then. The tag is reset to the global state, the row rebinds so the switch shows that
     * state again, and settings navigation opens.
     */
    private fun onItemClicked(position: Int) {
        (getItem(position) as OptinItem?)?.let {
            if (it is SectionItem && !isPermissionGranted) {
                batchHelper.setOptinTag(
                    it.section.id,
                    isBatchOptinEnabled
                )
                notifyItemChanged(position)
                AppNavigator.navigateToSettings(
                    hostContext,
                    true
                )
            }
        }
    }

    /**
     * Drives the settings switch and overrides every section switch in ToggleViewHolder.bind.
     */
    val isBatchOptinEnabled: Boolean
        get() = batchHelper.isOptedInToAll()

    val isPushOptinEnabled: Boolean
        get() = batchHelper.isOptedIn()

    private fun isSectionItem(x: OptinItem?) = x is SectionItem

    /**
     * A push change rebinds every other row, since titles, text, settings and sections all take
     * their enabled state from push opt-in.
     */
    private fun isNotPushItem(x: OptinItem?) = x !is PushItem

    /**
     * Writes the global flag and rebinds only the section rows; a caller that also needs the
     * settings row refreshed must notify it itself, as the SectionItem branch does.
     */
    fun updateSectionOptin(sectionEnabled: Boolean) {
        batchHelper.setAllOptin(sectionEnabled)

        for (v in filterItems(::isSectionItem)) {
            notifyItemChanged(v.first)
        }
    }

    fun updatePushOptin(pushEnabled: Boolean) {
        batchHelper.setOptedIn(pushEnabled)

        for (v in filterItems(::isNotPushItem)) {
            notifyItemChanged(v.first)
        }
    }

    /**
     * A null item yields -1, which onCreateViewHolder sends to its else branch and renders with
     * the title layout.
     */
    override fun getItemViewType(position: Int): Int {
        return (getItem(position) as OptinItem?)?.type ?: -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as OptinViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptinViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Types 1 to 3 share the switch layout; ToggleViewHolder.bind applies their differences.
        val holder: OptinViewHolder = when (viewType) {
            1 -> {
                val binding = SwitchItemBinding.inflate(inflater, parent, false)
                ToggleViewHolder(binding)
            }
            2 -> {
                val binding = SwitchItemBinding.inflate(inflater, parent, false)
                ToggleViewHolder(binding)
            }
            3 -> {
                val binding = SwitchItemBinding.inflate(inflater, parent, false)
                ToggleViewHolder(binding)
            }
            4 -> {
                val binding = TextItemBinding.inflate(inflater, parent, false)
                TitleViewHolder(binding)
            }
            5 -> {
                val binding = TextBinding.inflate(inflater, parent, false)
                SettingsViewHolder(binding)
            }
            else -> {
                val binding = TextItemBinding.inflate(inflater, parent, false)
                TitleViewHolder(binding)
            }
        }
        return holder
    }

    /**
     * Also called directly by onBindViewHolder after casting the holder, so any holder passed in
     * must be an OptinViewHolder.
     */
    fun bindItem(holder: OptinViewHolder, position: Int) {
        holder.bind(getItem(position) as OptinItem?)
    }

    /**
     * Replaces the whole list. For example, a single group ("News", [A, B]) on O or later gives
     * Push, Spacer, Title, Settings, Title "News", A, B, which is 7 rows; below O the spacer is
     * left out, giving 6.
     */
    fun buildItems(optinSections: List<ParamPair<String, List<SectionEntity>>>) {
        val mainItems = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // The system check is repeated on every call, so running buildItems again picks up a
            // changed system setting before any row rebinds.
            systemNotificationsEnabled =
                NotificationManagerCompat.from(hostContext.applicationContext)
                    .areNotificationsEnabled()
            listOf(
                PushItem(hostContext.getString(StringRes.notifications_optin_title_push_item)),
                SpacerItem(),
                TitleItem(hostContext.getString(StringRes.notifications_optin_title_section)),
                SettingsItem(hostContext.getString(StringRes.notifications_optin_title_settings_item))
            )
        } else {
            systemNotificationsEnabled = true
            listOf(
                PushItem(hostContext.getString(StringRes.notifications_optin_title_push_item)),
                TitleItem(hostContext.getString(StringRes.notifications_optin_title_section)),
                SettingsItem(hostContext.getString(StringRes.notifications_optin_title_settings_item))
            )
        }

        // Each group's first value becomes a title row, followed by one SectionItem per entity
        // titled with the entity's name; the groups are then flattened in order.
        val sectionItems = optinSections.map { sectionsByName ->
            listOf(TitleItem(sectionsByName.first)) + sectionsByName.second
                .map { section ->
                    SectionItem(section.name, section)
                }
        }.flatten()

        setItems(mainItems + sectionItems)
    }
}
