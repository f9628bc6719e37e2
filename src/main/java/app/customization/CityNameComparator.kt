/*
 * Orders cities by their name alone, using the natural ordering applied by compareValues.
 */
package app.customization

import fr.alrimex.edito.logic.user.entity.CustomizationCityEntity

class CityNameComparator : Comparator<CustomizationCityEntity> {
    override fun compare(city1: CustomizationCityEntity, city2: CustomizationCityEntity): Int = compareValues(city1.name, city2.name)
}
