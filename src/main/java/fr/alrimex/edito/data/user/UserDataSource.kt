/*
 * Client for the user endpoints under the API base URL plus /user. Reads go through
 * makeGETRequest. Every write goes through the private post helper, which builds parameters from
 * key/value pairs, leaves out null values and unwraps the result with getOrThrow, so failures
 * surface as exceptions.
 */
package fr.alrimex.edito.data.user

import app.login2.LoginProvider
import config.ApiConfig
import io.ktor.http.Parameters
import fr.alrimex.edito.core.rest.exception.KnownRestException
import fr.alrimex.edito.core.rest.exception.UnKnownRestException
import fr.alrimex.edito.data.user.dto.ResetPasswordDTO
import fr.alrimex.edito.data.user.dto.ResultUserDTO
import fr.alrimex.edito.data.user.dto.UserDisconnectionDTO
import fr.alrimex.edito.data.user.dto.UserPostDTO
import kotlinx.datetime.LocalDate
import kotlinx.serialization.json.JsonElement
import network.RestClient

class UserDataSource(private val restClient: RestClient) {

    /**
     * Set once per instance, so each call's URL is this plus one path segment, for example
     * .../user/login.
     */
    private val baseUrl = ApiConfig.baseUrl() + "/user"

    /**
     * A refused or failed call (the API refuses a guest) gives "nobody logged in" unless the
     * caller asks for it to be thrown.
     */
    suspend fun getCurrentUser(shouldThrow: Boolean): ResultUserDTO =
        try {
            // Only the two REST exception types are caught here; any other exception escapes,
            // whatever shouldThrow says.
            getUser()
        } catch (e: UnKnownRestException) {
            if (shouldThrow) throw e else ResultUserDTO()
        } catch (e: KnownRestException) {
            if (shouldThrow) throw e else ResultUserDTO()
        }

    /**
     * This call has no guard, so a refused call throws; getCurrentUser is the guarded form.
     */
    suspend fun getUser(): ResultUserDTO =
        restClient.makeGETRequest(ResultUserDTO.serializer(), url = "$baseUrl/current", parameters = emptyMap())

    suspend fun logIn(login: String?, password: String?): ResultUserDTO =
        post("login", "login" to login, "password" to password)

    suspend fun logInWithToken(token: String?): ResultUserDTO = post("login/token", "token" to token)

    /**
     * The provider is sent as its enum name in lower case; a null provider leaves the field out.
     */
    suspend fun logInWithProvider(token: String?, provider: LoginProvider?): ResultUserDTO =
        post("login/provider", "token" to token, "provider" to provider?.name?.lowercase())

    /**
     * optIn can't be null, so it is always sent, as the text true or false.
     */
    suspend fun createUser(login: String?, password: String?, pseudo: String?, optIn: Boolean): UserPostDTO =
        post("create", "login" to login, "password" to password, "pseudo" to pseudo, "optin" to optIn.toString())

    /**
     * Any null argument is not sent. Each opt-in e-mail entry becomes its own field. Each
     * newsletter adds a repeated optin_newsletters field, so [a, b] sends optin_newsletters=a and
     * optin_newsletters=b. birthdate goes out as ISO text, for example 1990-05-01.
     */
    suspend fun updateUser(
        pseudo: String?,
        title: String?,
        firstName: String?,
        lastName: String?,
        email: String?,
        inseeCode: String?,
        postalCode: String?,
        city: String?,
        birthdate: LocalDate?,
        oldPassword: String? = null,
        password: String? = null,
        optinEmail: Map<String, String>? = null,
        newsletters: List<String>? = null,
    ): UserPostDTO = post(
        "update",
        "pseudo" to pseudo, "title" to title, "first_name" to firstName, "last_name" to lastName,
        "email" to email, "insee_code" to inseeCode, "postal_code" to postalCode, "city" to city,
        "birthday" to birthdate?.toString(), "old_password" to oldPassword, "password" to password,
        *optinEmail.orEmpty().toList().toTypedArray(),
        *newsletters?.map { "optin_newsletters" to it }.orEmpty().toTypedArray(),
    )

    suspend fun disconnect(): UserDisconnectionDTO = post("disconnect")

    suspend fun disconnectAndDelete(): UserDisconnectionDTO = post("delete")

    suspend fun resetPassword(email: String?): ResetPasswordDTO = post("resetpassword", "email" to email)

    /**
     * Each pair is turned into text: a null key becomes the empty string, and a null value leaves
     * the pair out. The answer is decoded as a raw JsonElement.
     */
    suspend fun sendPostData(data: MutableMap<String?, Any?>?): Any? =
        post<JsonElement>("postdata", *data.orEmpty().map { (k, v) -> k.orEmpty() to v?.toString() }.toTypedArray())

    /**
     * Reified because T is passed on to restClient.post as a type argument; fields are appended in
     * argument order.
     */
    private suspend inline fun <reified T> post(path: String, vararg fields: Pair<String, String?>): T =
        restClient.post<T>("$baseUrl/$path", Parameters.build {
            fields.forEach { (key, value) -> if (value != null) append(key, value) }
        }).getOrThrow()
}
