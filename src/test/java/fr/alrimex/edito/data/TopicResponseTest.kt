/*
 * Decodes a topic response from the test resources and maps it with toEntity. response reads only
 * the response member of the file. The tests check the mapped topics and articles, then break one
 * field in a DTO copy and expect DataIntegrityException. LocalityDTO is mapped on its own to check
 * the length of its INSEE code.
 */
package fr.alrimex.edito.data

import fr.alrimex.edito.data.article.dto.ResponseTopicDTO
import fr.alrimex.edito.data.topic.dto.LocalityDTO
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.time.Instant

/**
 * Runs on plain JUnit without Robolectric, since only decoding and mapping code is exercised.
 */
class TopicResponseTest {
    private val json = Json { isLenient = true; ignoreUnknownKeys = true; coerceInputValues = true }

    private fun response(): ResponseTopicDTO {
        val text = javaClass.getResource("/data/topic-response.json")!!.readText()
        // Only the response member is decoded, so any envelope fields around it are not checked
        // here.
        return json.decodeFromJsonElement(ResponseTopicDTO.serializer(), json.parseToJsonElement(text).jsonObject["response"]!!)
    }

    @Test
    fun aTopicPageBecomesTopicsWithTheirArticles() {
        val entity = response().toEntity()
        val topic = entity.topics.single()
        assertEquals("rugby/top-14", topic.path)
        assertEquals(listOf("a1", "a2"), topic.articles.map { it.id })
        val first = topic.articles[0]
        // The publication date becomes an Instant, compared here as a UTC instant.
        assertEquals(Instant.parse("2026-12-14T07:30:00Z"), first.publishedAt)
        assertEquals(ArticleEntity.Type.DEBATE, first.type)
        assertEquals(ArticleEntity.Format.VIDEO, first.format)
        // An unknown type is a plain article; absent format, flags and counts take their defaults
        assertEquals(ArticleEntity.Type.ARTICLE, topic.articles[1].type)
        assertEquals(ArticleEntity.Format.NONE, topic.articles[1].format)
        assertEquals(false, topic.articles[1].isFree)
        // Topic data and the response menu are mapped alongside the articles, and absent events
        // stay null.
        assertEquals("Classement", topic.data!!.single().text)
        assertEquals("en-ce-moment", entity.menu!!.single().slug)
        assertNull(entity.events)
    }

    @Test(expected = DataIntegrityException::class)
    fun anArticleWithoutDateFailsItsTopic() {
        val dto = response()
        val topic = dto.topics!!.single()
        // Appends a copy of the first article with no publication date. A single bad article makes
        // the whole toEntity call throw rather than being dropped.
        dto.copy(topics = listOf(topic.copy(articles = topic.articles!! + topic.articles!![0].copy(publishedAt = null)))).toEntity()
    }

    @Test(expected = DataIntegrityException::class)
    fun aResponseWithoutTopicsIsRejected() {
        // A response with null topics is rejected as a whole.
        ResponseTopicDTO(topics = null).toEntity()
    }

    @Test
    fun aLocalityNeedsAFiveCharacterInseeCode() {
        // The locality's id becomes its topic path.
        val locality = LocalityDTO(id = "toulouse", insee = "31555", text = "Toulouse").toEntity()
        assertEquals("toulouse", locality.topicPath)
        try {
            // Four characters, one short of the required five, must be rejected.
            LocalityDTO(id = "toulouse", insee = "3155", text = "Toulouse").toEntity()
            throw AssertionError("a 4-character INSEE code was accepted")
        } catch (expected: DataIntegrityException) {
        }
    }
}
