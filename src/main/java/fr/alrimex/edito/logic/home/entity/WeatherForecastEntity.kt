/*
 * A LocalDate read through LocalDateSerializer, plus a Condition and an integer temperature for
 * each of morning, noon and evening.
 */
package fr.alrimex.edito.logic.home.entity

import kotlinx.serialization.Serializable
import serializer.LocalDateSerializer
import java.time.LocalDate

/**
 * One day of forecast, in three periods; temperatures are in degrees Celsius.
 */
@Serializable
data class WeatherForecastEntity(
    @Serializable(with = LocalDateSerializer::class)
    val date: LocalDate,
    val morningCondition: Condition,
    val morningTemperature: Int,
    val noonCondition: Condition,
    val noonTemperature: Int,
    val eveningCondition: Condition,
    val eveningTemperature: Int
) : java.io.Serializable {

    /**
     * Five sky states; each period of the day takes one of them.
     */
    enum class Condition {
        FOG, RAIN, CLOUD, SNOW, SUN
    }
}
