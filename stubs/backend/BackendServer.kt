// Stand-in for the app's HTTP API host, which can't be had here: a small working server on 127.0.0.1
// (JDK com.sun.net.httpserver) serving the endpoints the app's clients build, from the JSON files in data/.
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.Normalizer
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

class BackendServer(private val dataDir: File = File("stubs/backend/data")) {
    /** Names of the endpoints that answer with a server error, e.g. "configuration" (the start's -Dbackend.fail). */
    val failing = mutableSetOf<String>()

    private val json = Json { prettyPrint = false }
    private lateinit var server: HttpServer
    private lateinit var articles: MutableList<JsonObject>
    private lateinit var topics: List<JsonObject>
    private lateinit var users: MutableList<JsonObject>
    private lateinit var comments: MutableMap<String, MutableList<JsonObject>>
    val reports = mutableListOf<Pair<String, String>>()
    private var sessionUserId: String? = null
    private var nextId = 1000

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    fun start(): BackendServer {
        articles = read("articles.json").jsonArray.map { it.jsonObject }.toMutableList()
        topics = read("topics.json").jsonArray.map { it.jsonObject }
        users = read("users.json").jsonArray.map { it.jsonObject }.toMutableList()
        comments = read("comments.json").jsonObject.mapValues { (_, v) -> v.jsonArray.map { it.jsonObject }.toMutableList() }.toMutableMap()
        // Each server takes the port of the one before it, so that clients built once for the JVM (the DI singletons) keep reaching it.
        server = runCatching { HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), lastPort), 0) }
            .getOrElse { HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0) }
        lastPort = server.address.port
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                send(exchange, 500, envelope("500", "ServerError", JsonNull))
            }
        }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    private fun read(name: String): JsonElement = json.parseToJsonElement(File(dataDir, name).readText())

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimEnd('/')
        val params = parse(exchange.requestURI.rawQuery) + if (exchange.requestMethod == "POST") {
            parse(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
        } else emptyMap()
        val name = path.substringAfterLast('/')
        if (name in failing) return send(exchange, 500, envelope("500", null, JsonNull))
        if (path.endsWith(".xml")) return sendRaw(exchange, File(dataDir, name).readText(), "application/rss+xml")
        val answer: Pair<String?, JsonElement> = when (path) {
            "/configuration" -> null to read("configuration.json")
            "/articles/read" -> article(params.one("articleid"))?.let { null to obj("article" to it) } ?: ("UnknownArticle" to JsonNull)
            "/articles/live" -> null to obj("items" to read("live.json"))
            "/articles/mostread" -> null to obj("articles" to JsonArray(mostRead(params.one("topicPath"), params.one("limit")?.toInt() ?: 10)))
            "/articles/topic" -> topicPage(params)
            "/search/articles" -> null to obj("articles" to JsonArray(page(articles.filter { matches(it, params.one("q")) }, params.one("pg"), null)))
            "/search/topics" -> null to searchTopics(params.one("q").orEmpty())
            "/comments/list" -> null to obj("comments" to JsonArray(comments[params.one("articleid")].orEmpty()))
            "/comments/post" -> postComment(params)
            "/comments/report" -> reportComment(params)
            "/p/avisdeces" -> null to read("avisdeces.json")
            "/weather/forecast" -> null to (read("weather.json").jsonObject[params.one("insee")] ?: JsonArray(emptyList()))
            "/user/current" -> (if (sessionUser() == null) "AccessUnauthorized" else null) to userResult(sessionUser())
            "/user/login" -> login(users.find { it.str("email") == params.one("login") && it.str("password") == params.one("password") })
            "/user/login/token" -> login(users.find { it.str("user_token") == params.one("token") })
            "/user/login/provider" -> login(users.find { u -> u["providers"]?.jsonObject?.get(params.one("provider").orEmpty())?.jsonPrimitive?.contentOrNull == params.one("token") })
            "/user/create" -> createUser(params)
            "/user/update" -> updateUser(params)
            "/user/disconnect" -> disconnect(delete = false)
            "/user/delete" -> disconnect(delete = true)
            "/user/resetpassword" -> if (users.any { it.str("email") == params.one("email") }) {
                null to obj("message" to JsonPrimitive("Un e-mail de réinitialisation a été envoyé."))
            } else "UnknownUser" to obj("message" to JsonPrimitive("Adresse e-mail inconnue."))
            "/user/postdata" -> null to obj("message" to JsonPrimitive("OK"))
            else -> "NotFound" to JsonNull
        }
        val (error, response) = answer
        send(exchange, 200, envelope(if (error == null) "200" else "400", error ?: successMessages[path], response))
    }

    /** The status message of a successful answer, where the app shows it. */
    private val successMessages = mapOf("/comments/post" to "Merci, votre commentaire a été publié.")

    private fun article(id: String?) = articles.find { it.str("id") == id }

    private fun date(article: JsonObject) = article.str("published_at").orEmpty()

    private fun mostRead(topicPath: String?, limit: Int) = articles
        .filter { topicPath == null || inTopic(it, topicPath) }
        .sortedByDescending { it["reads"]?.jsonPrimitive?.contentOrNull?.toInt() ?: 0 }
        .take(limit)

    private fun inTopic(article: JsonObject, path: String) =
        article["topics"]?.jsonArray?.any { it.jsonObject.str("id") == path } == true

    private fun page(list: List<JsonObject>, pg: String?, limit: String?): List<JsonObject> {
        val size = limit?.toInt() ?: 10
        val from = ((pg?.toInt() ?: 1) - 1) * size
        return list.sortedByDescending { date(it) }.drop(from).take(size)
    }

    private fun topicPage(params: Map<String, List<String>>): Pair<String?, JsonElement> {
        val paths = listOfNotNull(params.one("topicpath")) + params["addtopic[]"].orEmpty()
        val found = paths.map { path -> topics.find { it.str("path") == path } ?: return "UnknownTopic" to JsonNull }
        val pages = found.map { topic ->
            val list = page(articles.filter { inTopic(it, topic.str("path")!!) }, params.one("pg"), params.one("limit"))
            JsonObject(topic.filterKeys { it != "menu" && it != "events" } + ("articles" to JsonArray(list)))
        }
        val main = found.first()
        return null to obj(
            "topics" to JsonArray(pages),
            "menu" to if (params.one("withmenu") != null) main["menu"] ?: JsonNull else JsonNull,
            "events" to (main["events"] ?: JsonNull),
        )
    }

    private fun matches(article: JsonObject, query: String?): Boolean {
        val q = fold(query ?: return false)
        return q.isNotBlank() && listOf("title", "subtitle", "content").any { fold(article.str(it).orEmpty()).contains(q) }
    }

    private fun fold(text: String) = Normalizer.normalize(text.lowercase(), Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "")

    private fun searchTopics(query: String): JsonElement {
        val q = fold(query)
        val all = read("search-topics.json").jsonObject
        return JsonObject(all.mapValues { (_, list) -> JsonArray(list.jsonArray.filter { fold(it.jsonObject.str("text").orEmpty()).contains(q) }) })
    }

    private fun sessionUser() = users.find { it.str("user_id") == sessionUserId }

    private fun userResult(user: JsonObject?, message: String? = null) =
        obj("message" to JsonPrimitive(message), "user" to (user?.let { u -> JsonObject(u.filterKeys { it != "password" && it != "providers" }) } ?: JsonNull))

    private fun login(user: JsonObject?): Pair<String?, JsonElement> {
        if (user == null) return "WrongCredentials" to userResult(null, "Identifiant ou mot de passe incorrect.")
        sessionUserId = user.str("user_id")
        return null to userResult(user)
    }

    private fun createUser(params: Map<String, List<String>>): Pair<String?, JsonElement> {
        val email = params.one("login")
        if (email.isNullOrBlank() || params.one("password").isNullOrBlank()) return "MissingParameter" to postErrors("Paramètre manquant.")
        if (users.any { it.str("email") == email }) return "UserAlreadyJoin" to postErrors("Un compte existe déjà pour cet e-mail.")
        val id = (nextId++).toString()
        val template = users.first()
        users += JsonObject(template + mapOf(
            "user_id" to JsonPrimitive(id), "user_token" to JsonPrimitive("token-$id"), "email" to JsonPrimitive(email),
            "password" to JsonPrimitive(params.one("password")), "pseudo" to JsonPrimitive(params.one("pseudo")),
            "first_name" to JsonNull, "last_name" to JsonNull, "subscriber_id" to JsonNull, "is_manager" to JsonPrimitive(false),
            "optin_newsletters" to JsonArray(emptyList()), "subscriptionsData" to obj("isPremium" to JsonPrimitive(false), "isSubscriber" to JsonPrimitive(false), "membersClub" to JsonPrimitive(false)),
        ))
        sessionUserId = id
        return null to postErrors(null)
    }

    private fun updateUser(params: Map<String, List<String>>): Pair<String?, JsonElement> {
        val user = sessionUser() ?: return "AccessUnauthorized" to postErrors("Vous devez être connecté.")
        if (params.one("last_name")?.isBlank() == true) return null to postErrors("Le nom est obligatoire.")
        val changes = params.filterKeys { it in user.keys && it !in setOf("user_id", "user_token", "providers") }
            .mapValues { (_, v) -> if (v.size > 1) JsonArray(v.map { JsonPrimitive(it) }) else JsonPrimitive(v.first()) }
        // Newsletter codes of the configuration come as code=true/false
        val codes = read("configuration.json").jsonObject["userOptins"]!!.jsonObject["newsletterOptins"]!!.jsonArray.flatMap { s -> s.jsonObject["optins"]!!.jsonArray.map { it.jsonObject.str("value") } }
        val newsletters = user["optin_newsletters"]!!.jsonArray.map { it.jsonPrimitive.content }.toMutableSet()
        params.filterKeys { it in codes }.forEach { (code, v) -> if (v.first() == "true") newsletters += code else newsletters -= code }
        users[users.indexOf(user)] = JsonObject(user + changes + ("optin_newsletters" to JsonArray(newsletters.map { JsonPrimitive(it) })))
        return null to postErrors(null)
    }

    private fun postErrors(message: String?) = obj("errors" to if (message == null) JsonNull else obj("Erreur1" to JsonPrimitive(message)))

    private fun disconnect(delete: Boolean): Pair<String?, JsonElement> {
        val user = sessionUser() ?: return "DisconnectError" to obj("message" to JsonPrimitive("Aucun utilisateur connecté."), "code" to JsonNull)
        if (delete) users.remove(user)
        sessionUserId = null
        return null to obj("message" to JsonPrimitive("Déconnecté."), "code" to JsonPrimitive("USER_LOGGED_OUT"))
    }

    private fun postComment(params: Map<String, List<String>>): Pair<String?, JsonElement> {
        val user = sessionUser() ?: return "AccessUnauthorized" to obj("comment_id" to JsonNull, "comment_status" to JsonPrimitive("Vous devez être connecté."))
        val articleId = params.one("articleid") ?: return "MissingParameter" to JsonNull
        if (article(articleId)?.get("comment_mode")?.jsonPrimitive?.contentOrNull == "0") {
            return "CommentsClosed" to obj("comment_id" to JsonNull, "comment_status" to JsonPrimitive("Les commentaires sont fermés."))
        }
        val id = (nextId++).toString()
        val comment = obj(
            "comment_id" to JsonPrimitive(id),
            "deposit_date" to JsonPrimitive(OffsetDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)),
            "pseudo" to JsonPrimitive(user.str("pseudo")),
            "author_id" to JsonPrimitive(user.str("user_id")),
            "text" to JsonPrimitive(params.one("text")),
            "children" to JsonArray(emptyList()),
        )
        val list = comments.getOrPut(articleId) { mutableListOf() }
        val parent = params.one("parentcommentid")?.takeIf { it.isNotBlank() && it != "0" }
        if (parent == null) {
            list.add(0, comment)
        } else {
            val index = list.indexOfFirst { it.str("comment_id") == parent }
            if (index < 0) return "UnknownComment" to JsonNull
            list[index] = JsonObject(list[index] + ("children" to JsonArray(list[index]["children"]!!.jsonArray + comment)))
        }
        return null to obj("comment_id" to JsonPrimitive(id), "comment_status" to JsonPrimitive("published"))
    }

    private fun reportComment(params: Map<String, List<String>>): Pair<String?, JsonElement> {
        val id = params.one("comment_id")
        val known = comments.values.flatten().flatMap { listOf(it) + it["children"]!!.jsonArray.map { c -> c.jsonObject } }.any { it.str("comment_id") == id }
        if (!known) return "UnknownComment" to JsonNull
        reports += id!! to params.one("motivation_txt").orEmpty()
        return null to JsonPrimitive("OK")
    }

    private fun envelope(code: String, message: String?, response: JsonElement) =
        obj("status" to obj("code" to JsonPrimitive(code), "message" to JsonPrimitive(message), "timestamp" to JsonNull), "response" to response)

    private fun obj(vararg pairs: Pair<String, JsonElement>) = JsonObject(mapOf(*pairs))

    private fun JsonObject.str(key: String) = (this[key] as? JsonPrimitive)?.contentOrNull

    private fun Map<String, List<String>>.one(key: String) = this[key]?.firstOrNull()

    private fun parse(query: String?): Map<String, List<String>> = query.orEmpty().split('&').filter { it.isNotEmpty() }
        .map { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
        .groupBy({ it.first }, { it.second })

    private fun send(exchange: HttpExchange, code: Int, body: JsonElement) = sendRaw(exchange, body.toString(), "application/json", code)

    private fun sendRaw(exchange: HttpExchange, body: String, type: String, code: Int = 200) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "$type; charset=utf-8")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private companion object {
        var lastPort = 0
    }
}
