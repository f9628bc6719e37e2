/*
 * Makes a ChapterItem row tappable. A tap runs the item's own callback and then logs an analytics
 * click under the abonnement chapter of the account tab. No text or image is bound here. Items of
 * other types are ignored.
 */
package app.account.ui

import android.view.View
import analytics.Analytics
import app.binding.ChapterItemBinding

class ChapterItemViewHolder(
    private val binding: ChapterItemBinding
) : AccountSection.SectionViewHolder(binding.root) {

    override fun bind(item: AccountSection.SectionItem) {
        if (item is AccountSection.SectionItem.ChapterItem) {
            binding.root.setOnClickListener(object : View.OnClickListener {
                private fun onChapterClick(item: AccountSection.SectionItem.ChapterItem, view: View) {
                    // The item callback runs before the event is logged. If onClick throws, no
                    // event is logged.
                    item.onClick()
                    Analytics.logEvent(
                        "click.action",
                        emptyMap<String, String>() +
                            Pair("click_chapter1", "transverse") +
                            Pair("click_chapter2", "tab_bar_compte_app") +
                            Pair("click_chapter3", "abonnement") +
                            Pair("click", "abonnement")
                    )
                }

                // A new listener is set on each bind, so the click always refers to the item
                // currently bound.
                override fun onClick(view: View) {
                    onChapterClick(item, view)
                }
            })
        }
    }
}
