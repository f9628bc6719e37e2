package weather

import config.ApiConfig
import fr.alrimex.edito.data.weather.dto.WeatherForecastDTO
import kotlinx.serialization.builtins.ListSerializer
import network.RestClient

class WeatherDataSource(private val restClient: RestClient) {

    /**
     * Read once at construction, so a later base URL change needs a new instance.
     */
    private val baseUrl = ApiConfig.baseUrl() + "/weather"

    /**
     * Forecasts of the city with the given INSEE code, in the order BlockEntity reads them.
     */
    suspend fun getForecasts(insee: String): List<WeatherForecastDTO> =
        restClient.makeGETRequest(
            ListSerializer(WeatherForecastDTO.serializer()),
            url = "$baseUrl/forecast",
            parameters = mapOf("insee" to insee)
        )
}
