/*
 * Shows customization cities sorted by name and passes every row the currently selected city so
 * the row can render its selected state. updateCities replaces the whole list and the selection in
 * one step and redraws every row. The two callbacks are handed unchanged to each CityViewHolder
 * created.
 */
package app.customization

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.binding.IconMessageBinding

import dj.CityViewHolder

import fr.alrimex.edito.logic.user.entity.CustomizationCityEntity

class CityAdapter(private val onCityClicked: (CustomizationCityEntity, Boolean) -> Unit, private val originHome: () -> Unit) : RecyclerView.Adapter<CityViewHolder>() {

    /**
     * The adapter's own copy of the cities, kept in name order; updateCities clears and refills it
     * instead of replacing it.
     */
    private val cities = ArrayList<CustomizationCityEntity>()
    private var selectedCity: CustomizationCityEntity? = null

    override fun getItemCount(): Int = cities.size

    override fun onBindViewHolder(holder: CityViewHolder, position: Int) = bindCity(holder, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder = CityViewHolder(IconMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        onCityClicked, originHome)

    fun updateCities(pair: kotlin.Pair<CustomizationCityEntity?, List<CustomizationCityEntity>>) {
        selectedCity = pair.first
        cities.clear()
        // sortedWith builds a new sorted list, so the caller's list keeps its order; ties on name
        // keep their incoming order.
        cities.addAll(pair.second.sortedWith(CityNameComparator()))
        notifyDataSetChanged()
    }

    /**
     * Every row receives the same selectedCity, which may be null when none is chosen.
     */
    private fun bindCity(holder: CityViewHolder, position: Int) = holder.bind(cities[position], selectedCity)
}
