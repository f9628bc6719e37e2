/*
 * Checks RestClient against a JDK HttpServer on a free loopback port, not the app's backend. Every
 * handler answers HTTP 200 with a JSON envelope of status and response. The /articles/topic
 * handler also records the raw query of the last request. The tests show that makeGETRequest
 * decodes one named key of the response object, and that get raises KnownRestException when the
 * envelope's code is not 200, even though HTTP succeeded.
 */
package network

import app.injection.getJson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import config.ApiConfig
import config.ApiSdk
import config.Environment
import fr.alrimex.edito.core.rest.exception.KnownRestException
import fr.alrimex.edito.data.DataIntegrityException
import io.ktor.client.engine.okhttp.OkHttp
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

class RestClientTest {

    private lateinit var server: HttpServer
    private lateinit var client: RestClient
    private lateinit var base: String
    private var lastQuery: String? = null

    /**
     * The length is the byte count, not the character count; closing the body ends the exchange.
     */
    private fun HttpExchange.answer(body: String) {
        val bytes = body.toByteArray()
        sendResponseHeaders(200, bytes.size.toLong())
        responseBody.use { it.write(bytes) }
    }

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, read back into base below.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/articles/topic") {
            lastQuery = it.requestURI.rawQuery
            it.answer("""{"status":{"code":"200","message":null,"timestamp":null},"response":{"items":[1,2]}}""")
        }
        server.createContext("/missing") { it.answer("""{"status":{"code":"404","message":null,"timestamp":null},"response":null}""") }
        server.start()
        base = "http://127.0.0.1:${server.address.port}"
        ApiSdk.init("project", null, "004", ApiConfig(Environment.PROD, "api.example", "profil.example"))
        client = RestClient(HttpClientFactory.createClient(OkHttp.create(), getJson()), getJson())
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    @Test
    fun keyedAnswerIsDecodedAndListParametersRepeat() = runBlocking {
        val items = client.makeGETRequest(
            ListSerializer(Int.serializer()), "items", "$base/articles/topic",
            mapOf("topicpath" to "home", "addtopic[]" to listOf("a", "b"))
        )
        assertEquals(listOf(1, 2), items)
        // A list value repeats its key once per element, and the brackets are percent-encoded:
        // addtopic[] with a and b gives addtopic%5B%5D=a&addtopic%5B%5D=b.
        assertEquals("topicpath=home&addtopic%5B%5D=a&addtopic%5B%5D=b", lastQuery)
    }

    @Test(expected = DataIntegrityException::class)
    fun missingKeyFails() {
        // The response object has no "total" key, which surfaces as DataIntegrityException.
        runBlocking { client.makeGETRequest(Int.serializer(), "total", "$base/articles/topic", emptyMap()) }
    }

    @Test(expected = KnownRestException::class)
    fun nonOkStatusInTheEnvelopeFails() {
        // The envelope carries code 404 and a null response, though HTTP answered 200.
        runBlocking { client.get("$base/missing", emptyMap(), Int.serializer()) }
    }
}
