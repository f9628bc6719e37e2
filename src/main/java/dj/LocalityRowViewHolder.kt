/*
 * Binds one locality row: it shows the locality's text and passes that locality to the click
 * callback when the row is tapped.
 */
package dj

import android.content.Context
import app.binding.LocalityRowBinding
import app.customization.LocalityAdapter
import fr.alrimex.edito.logic.topic.entity.SearchTopicResultEntity.LocalityEntity

class LocalityRowViewHolder(
    private val context: Context,
    private val binding: LocalityRowBinding,
    private val onCityClicked: (LocalityEntity) -> Unit
) : LocalityAdapter.LocalityViewHolder(binding.root) {
    override fun bind(item: LocalityAdapter.LocalityItem?) {
        // A null item or any other item kind leaves the row unchanged, with whatever text and
        // listener it last had.
        if (item !is LocalityAdapter.LocalityItem.LocalityEntry) return
        binding.root.text = item.locality.text
        binding.root.setOnClickListener { onCityClicked(item.locality) }
    }
}
