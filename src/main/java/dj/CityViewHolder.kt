package dj

import androidx.recyclerview.widget.RecyclerView
import app.binding.IconMessageBinding
import fr.alrimex.edito.R
import fr.alrimex.edito.logic.user.entity.CustomizationCityEntity

/**
 * A kept city; the star marks the selected one. A click hands the city and whether it was the
 * selected one to the screen, then lets the screen close when it was opened for cities only.
 */
class CityViewHolder(
    private val binding: IconMessageBinding,
    private val onCityClicked: (CustomizationCityEntity, Boolean) -> Unit,
    private val originHome: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(city: CustomizationCityEntity, selectedCity: CustomizationCityEntity?) {
        // Cities are matched by topicPath, not by name.
        val selected = city.topicPath == selectedCity?.topicPath
        binding.messageText.text = city.name
        binding.iconImage.setImageResource(if (selected) R.drawable.topic_preferred_on else R.drawable.topic_preferred_off)
        // The listener is set again on every bind, so a recycled row reports its current city.
        binding.root.setOnClickListener {
            onCityClicked(city, selected)
            // Runs after onCityClicked, so the choice is handed over before the screen may close.
            originHome()
        }
    }
}
