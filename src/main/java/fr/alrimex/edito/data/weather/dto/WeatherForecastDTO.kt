package fr.alrimex.edito.data.weather.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.home.entity.WeatherForecastEntity
import kotlinx.serialization.Serializable
import java.time.LocalDate

/**
 * One forecast slot: a day ("yyyy-MM-dd"), a period (morning, noon or evening), a condition
 * (fog, rain, cloud, snow or sun) and a temperature.
 */
@Serializable
data class WeatherForecastDTO(
    val date: String? = null,
    val period: String? = null,
    val condition: String? = null,
    val temperature: Int? = null
) {
    /**
     * toEntity throws when today is incomplete, while nextDays drops bad days without an error.
     */
    companion object {
        /**
         * Today is the first day of the list; it needs all three periods.
         */
        @Throws(DataIntegrityException::class)
        fun toEntity(slots: List<WeatherForecastDTO>): WeatherForecastEntity =
            days(slots).firstOrNull()?.let { toDay(it) } ?: throw DataIntegrityException(slots)

        // The days after today; an incomplete day is left out
        fun nextDays(slots: List<WeatherForecastDTO>): List<WeatherForecastEntity> =
            days(slots).drop(1).mapNotNull { runCatching { toDay(it) }.getOrNull() }

        /**
         * groupBy keeps first-seen order, so "today" is the date met first, not the earliest one.
         * Slots without a date form a group of their own.
         */
        private fun days(slots: List<WeatherForecastDTO>) = slots.groupBy { it.date }.values.toList()

        private fun toDay(slots: List<WeatherForecastDTO>): WeatherForecastEntity {
            // The first slot of a period counts; a missing period or temperature fails the day.
            fun slot(period: String) = slots.firstOrNull { it.period == period }
                ?.takeIf { it.temperature != null }
                ?: throw DataIntegrityException(slots)
            val morning = slot("morning")
            val noon = slot("noon")
            val evening = slot("evening")
            // The date is taken from the morning slot, which grouping gives the same date as the
            // others; a null date fails the day.
            return WeatherForecastEntity(
                date = morning.date?.let { LocalDate.parse(it) } ?: throw DataIntegrityException(morning),
                morningCondition = morning.toCondition(),
                morningTemperature = morning.temperature!!,
                noonCondition = noon.toCondition(),
                noonTemperature = noon.temperature!!,
                eveningCondition = evening.toCondition(),
                eveningTemperature = evening.temperature!!
            )
        }

        /**
         * Condition names match ignoring case, e.g. "Rain" finds a constant named RAIN; an unknown
         * one fails the day.
         */
        private fun WeatherForecastDTO.toCondition() =
            WeatherForecastEntity.Condition.entries.firstOrNull { it.name.equals(condition, ignoreCase = true) }
                ?: throw DataIntegrityException(this)
    }
}
