/*
 * Row shown when no city matches: it ignores the item it is given and always sets the fixed
 * no-city-found text.
 */
package dj

import app.binding.TitleOnlyBinding
import app.customization.LocalityAdapter
import fr.alrimex.edito.R

class PlaceholderViewHolder(private val binding: TitleOnlyBinding) : LocalityAdapter.LocalityViewHolder(binding.root) {
    override fun bind(item: LocalityAdapter.LocalityItem?) {
        binding.titleText.setText(R.string.customization_no_city_found)
    }
}
