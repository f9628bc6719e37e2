/*
 * Sends API requests with a ktor client and decodes the replies with the given Json. GET calls go
 * through getResult, which adds the parameters, decodes the envelope and unwraps it with
 * getOrThrow. The caller's serializer then decodes that element. POST calls send the parameters as
 * a form and return the decoded envelope without unwrapping it.
 */
package network

import app.util.toRequestParams
import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.data.ResultDTO
import io.ktor.client.HttpClient
import io.ktor.client.request.forms.submitForm
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import io.ktor.http.Parameters
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.serializer

/**
 * Calls the API and decodes its {"status", "response"} envelope; GET answers go through
 * ResultDTO.getOrThrow, POST answers are handed back whole.
 */
class RestClient(val client: HttpClient, val json: Json) {

    class Response<T>(val data: T)

    suspend fun <T> makeGETRequest(
        serializer: KSerializer<T>,
        responseKey: String? = null,
        url: String,
        parameters: Map<String, Any>,
    ): T {
        val response = getResult(url, parameters)
        /**
         * With a key, only that field of the result object is decoded. A missing key throws
         * DataIntegrityException, and jsonObject throws if the result is not an object.
         */
        val element = if (responseKey == null) response else
            response.jsonObject[responseKey] ?: throw DataIntegrityException("Missing key $responseKey")
        return json.decodeFromJsonElement(serializer, element)
    }

    /**
     * Decodes the whole unwrapped result and wraps it in Response.
     */
    suspend fun <T> get(url: String, parameters: Map<String, String?>, serializer: KSerializer<T>): Response<T> =
        Response(json.decodeFromJsonElement(serializer, getResult(url, parameters)))

    suspend inline fun <reified T> get(url: String, parameters: Map<String, String>): Response<T> =
        get(url, parameters, serializer<T>())

    suspend fun <T> post(url: String, parameters: Parameters, serializer: KSerializer<T>): ResultDTO<T> {
        val body = client.submitForm(url, parameters).bodyAsText()
        return json.decodeFromString(ResultDTO.serializer(serializer), body)
    }

    suspend inline fun <reified T> post(url: String, parameters: Parameters): ResultDTO<T> =
        post(url, parameters, serializer<T>())

    suspend inline fun <reified T> post(url: String, parameters: Map<String, String>): ResultDTO<T> =
        post(url, parameters.toRequestParams(), serializer<T>())

    private suspend fun getResult(url: String, parameters: Map<String, Any?>): JsonElement {
        val body = client.get(url) {
            parameters.forEach { (key, value) ->
                if (value is List<*>) value.forEach { parameter(key, it) } else parameter(key, value)
            }
        }.bodyAsText()
        // getOrThrow decides whether the envelope counts as a success; what it returns is the raw
        // response element.
        return json.decodeFromString(ResultDTO.serializer(JsonElement.serializer()), body).getOrThrow()
    }
}
