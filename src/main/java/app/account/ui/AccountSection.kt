/*
 * Defines the account tab rows as a sealed set, each with a fixed viewType from 0 to 5 that lets
 * the adapter choose a layout per row. It also defines the holder base that each row binds
 * through.
 */
package app.account.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Rows of the account tab; viewType picks the view holder in adapters.AccountAdapter.
 */
object AccountSection {
    /**
     * Each subclass has its own viewType; adapters.AccountAdapter matches some rows by these
     * constants and others by the literals 1 and 3.
     */
    sealed class SectionItem(val viewType: Int) {
        object AccountInfo : SectionItem(0)
        class RegisterItem(val isSubscribed: Boolean) : SectionItem(1)
        object SubscriptionItem : SectionItem(2)
        class ChapterItem(val onClick: () -> Unit) : SectionItem(3)
        class IconItem(val iconRes: Int, val title: String, val onClick: () -> Unit, val isLast: Boolean) : SectionItem(4)
        object LogOutItem : SectionItem(5)
    }

    abstract class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: SectionItem)
    }
}
