/*
 * Exercises comment rules through ArticleViewModel, wired by hand to managers over a RestClient on
 * a BackendServer that each test instance starts. Each view-model call takes a success and a
 * failure callback and returns a Job. result() joins that job and turns whichever callback fired
 * into a Result. login() posts the form straight to the backend with HttpURLConnection, not
 * through the app. The tests show that this alone makes the next comment posts succeed.
 */
package pi

import app.comments.ArticleApiClient
import app.comments.CommentRepository
import app.content.ArticleManager
import app.content.CommentManager
import app.injection.getJson
import backend.BackendServer
import config.ApiConfig
import fr.alrimex.edito.core.storage.cache.CacheManager
import fr.alrimex.edito.logic.article.entity.CommentEntity
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import network.RestClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommentRulesTest {
    private val backend = BackendServer().start()
    private lateinit var articles: ArticleViewModel

    @Before
    fun setUp() {
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, backend.baseUrl)
        val rest = RestClient(HttpClient(OkHttp), getJson())
        articles = ArticleViewModel(ArticleManager(ArticleApiClient(rest), CacheManager(null, getJson())), CommentManager(CommentRepository(rest)))
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Fetching and closing the input stream sends the POST and waits for the reply; the body is
     * not read.
     */
    private fun login() = (URL("${backend.baseUrl}/user/login").openConnection() as HttpURLConnection).run {
        requestMethod = "POST"; doOutput = true
        outputStream.use { it.write("login=marie.martin@example.com&password=Essai2026".toByteArray()) }
        inputStream.close()
    }

    /**
     * result!! fails if the job ends without either callback having run.
     */
    private fun <T> result(call: ((T) -> Unit, (Throwable) -> Unit) -> kotlinx.coroutines.Job): Result<T> = runBlocking {
        var result: Result<T>? = null
        call({ result = Result.success(it) }, { result = Result.failure(it) }).join()
        result!!
    }

    private fun comments(): List<CommentEntity> =
        result<List<CommentEntity>> { ok, ko -> articles.loadArticleComments("1001", {}, ok, ko) }.getOrThrow()

    @Test
    fun postingNeedsTheSessionAndAReplyGoesUnderItsParent() {
        // The same post succeeds only after login(); the anonymous text must then be missing from
        // the list.
        assertTrue(result<String> { ok, ko -> articles.postComment("1001", "Anonyme", null, {}, ok, ko) }.isFailure)
        login()
        assertTrue(result<String> { ok, ko -> articles.postComment("1001", "Beau match", null, {}, ok, ko) }.isSuccess)
        // The third argument is the parent comment's id; the reply must then appear among that
        // comment's children.
        assertTrue(result<String> { ok, ko -> articles.postComment("1001", "Merci", "c3", {}, ok, ko) }.isSuccess)
        val list = comments()
        assertEquals("Beau match", list.first().text)
        assertEquals(listOf("Merci"), list.first { it.commentId == "c3" }.children.map { it.text })
        assertTrue(list.none { it.text == "Anonyme" })
    }

    @Test
    fun reportingNeedsAKnownComment() {
        // A known comment id is answered with "OK"; an unknown id ends in the failure callback.
        assertEquals("OK", result<Any> { ok, ko -> articles.submitMotivation("Insultant", "c2", {}, ok, ko) }.getOrThrow())
        assertTrue(result<Any> { ok, ko -> articles.submitMotivation("Insultant", "nope", {}, ok, ko) }.isFailure)
    }

    @Test
    fun blockingAUserHidesTheirCommentsAndReplies() {
        // Before any blocking, the replies on article 1001 all come from one pseudo.
        assertEquals(listOf("PackAvant"), comments().flatMap { it.children }.map { it.pseudo })
        // Blocking two pseudos removes their comments and the replies under the comment that
        // remains.
        result<String> { ok, ko -> articles.loadByPseudo("PackAvant", {}, ok, ko) }.getOrThrow()
        result<String> { ok, ko -> articles.loadByPseudo("Rochelais17", {}, ok, ko) }.getOrThrow()
        val list = comments()
        assertEquals(listOf("Ovalie31"), list.map { it.pseudo })
        assertTrue(list.single().children.isEmpty())
    }
}
