/*
 * Binds a weather block: a date header, one main forecast, and three thumbnails for morning, noon
 * and evening. WeatherCondition maps each domain condition to a label string and to day and night
 * icon resources. The create*Pair helpers each build a (condition, formatted temperature) pair for
 * one time slot. bind uses the same helpers for the main forecast and for the thumbnails.
 */
package app.home.blocks

import android.view.View
import app.binding.MaterialCardBinding
import app.binding.ThumbnailBinding
import app.home.blocks.HomeAdapter.BaseViewHolder
import app.home.blocks.HomeAdapter.HomeItem
import app.home.blocks.HomeAdapter.HomeItem.ArticlesListItem
import app.resources2.ArticleColorRes
import app.resources2.StringRes
import ads.DateFormatter
import ads.DeviceUtils
import fr.alrimex.edito.logic.home.entity.BlockItem
import fr.alrimex.edito.logic.home.entity.WeatherForecastEntity
import sessions.SessionBase

class WeatherViewHolder(
    private val binding: MaterialCardBinding
) : BaseViewHolder(binding.root) {

    /**
     * Each entry links a forecast condition to its resources. For example, OVERCAST stands for the
     * CLOUD condition.
     */
    private enum class WeatherCondition(
        val condition: WeatherForecastEntity.Condition, val labelRes: Int, val iconRes: Int, val nightIconRes: Int
    ) {
        FOG(
            WeatherForecastEntity.Condition.FOG,
            StringRes.labelFog,
            ArticleColorRes.weatherFog,
            ArticleColorRes.weatherFogNight
        ),
        RAIN(
            WeatherForecastEntity.Condition.RAIN,
            StringRes.labelRain,
            ArticleColorRes.weatherRain,
            ArticleColorRes.weatherRainNight
        ),
        OVERCAST(
            WeatherForecastEntity.Condition.CLOUD,
            StringRes.labelOvercast,
            ArticleColorRes.weatherOvercast,
            ArticleColorRes.weatherOvercastNight
        ),
        SNOW(
            WeatherForecastEntity.Condition.SNOW,
            StringRes.labelSnow,
            ArticleColorRes.weatherSnow,
            ArticleColorRes.weatherSnowNight
        ),
        SUN(
            WeatherForecastEntity.Condition.SUN,
            StringRes.labelSun,
            ArticleColorRes.weatherSun,
            ArticleColorRes.weatherSunNight
        );

        companion object {
            fun fromCondition(condition: WeatherForecastEntity.Condition): WeatherCondition {
                // Entries are searched in order, and a condition that no entry lists falls back to
                // SUN.
                return WeatherCondition.values().firstOrNull { it.condition == condition } ?: SUN
            }
        }
    }

    /**
     * labelRes names the time slot shown as the thumbnail title. The condition in the pair gives
     * the icon, and the temperature fills the subtitle format. The thumbnail is made visible on
     * each bind.
     */
    private fun bindWeatherItem(binding: ThumbnailBinding, forecast: Pair<WeatherCondition, String>, labelRes: Int) {
        with(binding.root) {
            visibility = View.VISIBLE
            binding.icon.setImageResource(forecast.first.nightIconRes)
            // The parameter named binding hides the field, so the outer MaterialCardBinding is
            // reached through this@WeatherViewHolder to get a context.
            binding.title.text = this@WeatherViewHolder.binding.root.context.getString(labelRes)
            binding.subtitle.text = this@WeatherViewHolder.binding.root.context
                .getString(StringRes.forecastTemperatureFormat, forecast.second)
        }
    }

    /**
     * Uses the noon slot of the forecast. The temperature is formatted by SessionBase before it is
     * placed in the pair.
     */
    private fun createSecondForecastPair(forecast: WeatherForecastEntity): Pair<WeatherCondition, String> {
        return WeatherCondition.fromCondition(forecast.noonCondition) to SessionBase.formatTemperature(
            forecast.noonTemperature
        )
    }

    /**
     * Uses the evening slot of the forecast.
     */
    private fun createThirdForecastPair(forecast: WeatherForecastEntity): Pair<WeatherCondition, String> {
        return WeatherCondition.fromCondition(forecast.eveningCondition) to SessionBase.formatTemperature(
            forecast.eveningTemperature
        )
    }

    /**
     * Uses the morning slot of the forecast.
     */
    private fun createFirstForecastPair(forecast: WeatherForecastEntity): Pair<WeatherCondition, String> {
        return WeatherCondition.fromCondition(forecast.morningCondition) to SessionBase.formatTemperature(
            forecast.morningTemperature
        )
    }


    override fun bind(item: HomeItem) {
        // Any item that is not a Weather block returns without touching the views.
        val block = (item as? ArticlesListItem)?.item as? BlockItem.Weather ?: return

        with(binding.root) {
            val context = context
            // The header shows today's forecast date as a long weekday date.
            binding.titleTextView.text = DateFormatter.toWeekdayLongDate(block.todayForecast.date)
            // This raw enum name is replaced by the localized label a few lines below.
            binding.subtitleTextView.text = block.todayForecast.noonCondition.name

            // Main forecast
            val forecast = when {
                // Branches are checked in order, so when isNightMode and isDarkMode are both true
                // the morning pair is used.
                DeviceUtils.isNightMode(context.resources) -> createFirstForecastPair(block.todayForecast)
                DeviceUtils.isDarkMode(context.resources) -> createSecondForecastPair(block.todayForecast)
                else -> createThirdForecastPair(block.todayForecast)
            }

            forecast.let {
                binding.iconImageView.setImageResource(it.first.iconRes)
                binding.subtitleTextView.text = context.getString(it.first.labelRes)
                // The temperature string already formatted is put into the
                // forecastTemperatureFormat resource.
                binding.footerTextView.text = context.getString(StringRes.forecastTemperatureFormat, it.second)
            }

            //First forecast
            bindWeatherItem( binding.thumb1,
                createFirstForecastPair(block.todayForecast),
                StringRes.morningLabel
            )

            //second forecast
            bindWeatherItem( binding.thumb2,
                createSecondForecastPair(block.todayForecast),
                StringRes.noonLabel
            )

            //third forecast
            bindWeatherItem( binding.thumb3,
                createThirdForecastPair(block.todayForecast),
                StringRes.eveningLabel
            )
        }
    }
}
