/*
 * Turns a fetched RSS document into an RSSEntity. PageFetcher supplies the parsed document, and
 * fetchFeed walks each item element, copying known child tags into an RssItemEntity.
 * parseRfc822Date converts the startDate and endDate texts to instants, and the private Month enum
 * gives it month numbers. Items keep document order.
 */
package rss

import kotlinx.datetime.toJavaInstant
import fr.alrimex.edito.logic.external.entity.RSSEntity
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.toInstant
import remote.PageFetcher

class RssFeedService(
    private val rssDataSource: PageFetcher
) {
    /**
     * A malformed startDate or endDate makes parseRfc822Date throw IllegalArgumentException out of
     * this method, so one bad date aborts the whole feed rather than a single item.
     */
    suspend fun fetchFeed(url: String): RSSEntity {
        val doc = rssDataSource.fetch(url)
        val items = mutableListOf<RSSEntity.RssItemEntity>()
        // Each item element yields one entity even with no recognised children; in that case every
        // field is null and subscriptionRequired is false.
        doc.getElementsByTag("item").forEach { item ->
            var title: String? = null
            var guid: String? = null
            var description: String? = null
            var image: String? = null
            var pubDate: String? = null
            var link: String? = null
            var rssItemType: String? = null
            var participantsCount: String? = null
            var startDate: java.time.Instant? = null
            var endDate: java.time.Instant? = null
            var category: String? = null
            var status: String? = null
            var subscriptionRequired = false

            // Only direct children are examined, and tag names must match exactly as written; when
            // a tag repeats, the later value overwrites the earlier one.
            item.children().forEach { node ->
                if (node.tagName() == "title")
                    title = node.text()
                if (node.tagName() == "guid")
                    guid = node.text()
                if (node.tagName() == "description")
                    description = node.text()
                if (node.tagName() == "enclosure")
                    // The enclosure's url attribute becomes the image, and any other enclosure
                    // attributes are ignored.
                    image = node.attr("url")
                if (node.tagName() == "pubDate")
                    pubDate = node.text()
                if (node.tagName() == "link")
                    link = node.text()
                if (node.tagName() == "type")
                    rssItemType = node.text()
                if (node.tagName() == "participantCount")
                    participantsCount = node.text()
                if (node.tagName() == "startDate")
                    startDate = parseRfc822Date(node.text()).toJavaInstant()
                if (node.tagName() == "endDate")
                    endDate = parseRfc822Date(node.text()).toJavaInstant()
                if (node.tagName() == "category")
                    category = node.text()
                if (node.tagName() == "status")
                    status = node.text()
                if (node.tagName() == "subscriberOnly")
                    // Only the exact text "true" sets the flag, so "TRUE" or "1" leave it false.
                    subscriptionRequired = node.text() == "true"
            }
            items.add(
                RSSEntity.RssItemEntity(
                    guid = guid,
                    title = title,
                    description = description,
                    image = image,
                    pubDate = pubDate,
                    link = link,
                    rssItemType = rssItemType,
                    nbParticipants = participantsCount,
                    startDate = startDate,
                    endDate = endDate,
                    category = category,
                    state = status,
                    subscriptionRequired = subscriptionRequired
                )
            )
        }
        // The feed description is always empty, and the title comes from the document rather than
        // from any item.
        return RSSEntity(
            title = doc.title(),
            description = "",
            items = items
        )
    }

    /**
     * Accepts an optional three-letter weekday, a one- or two-digit day, a three-letter month, a
     * four-digit year, hours and minutes, optional seconds and a zone token. The result is built
     * at UTC offset zero.
     */
    fun parseRfc822Date(input: String): Instant {
        val matchResult =
            "^(?:\\w{3}, )?(\\d{1,2}) (\\w{3}) (\\d{4}) (\\d{2}):(\\d{2})(?::(\\d{2}))? ([+-]?\\w+)$".toRegex()
                .matchEntire(input)
        // Unmatched optional groups still count as null entries, so any successful match has size
        // 8 and only a failed match reaches the throw.
        if (matchResult == null || matchResult.groups.size != 8) // 7 + whole-string group
            throw IllegalArgumentException("Unexpected RFC 822 date/time format")
        try {
            val day = matchResult.groupValues[1].toInt()
            // valueOf is case-sensitive: "Feb" maps to Feb, while "FEB" throws, and the catch
            // below rewraps that error.
            val month = Month.valueOf(matchResult.groupValues[2])
            val year = matchResult.groupValues[3].toInt()

            val hour = matchResult.groupValues[4].toInt()
            val minute = matchResult.groupValues[5].toInt()
            // An absent seconds group shows up as an empty string in groupValues, so the seconds
            // default to 0.
            val second = matchResult.groupValues[6].takeIf(String::isNotEmpty)?.toInt() ?: 0

            // Ordinals start at zero, so Feb, with ordinal 1, gives month 2.
            val monthNum = month.ordinal + 1
            // The constructor rejects impossible values such as day 31 in month 2 or hour 25, and
            // that error is wrapped below.
            val localDateTime = LocalDateTime(
                year = year,
                monthNumber = monthNum,
                dayOfMonth = day,
                hour = hour,
                minute = minute,
                second = second,
                nanosecond = 0
            )
            val instant = localDateTime.toInstant(UtcOffset.ZERO)
            return instant
        } catch (e: Exception) {
            // Callers see one exception type for every malformed input, with the original error
            // kept as its cause.
            throw IllegalArgumentException("Unexpected RFC 822 date/time format", e)
        }
    }
}

/**
 * Declaration order must run Jan to Dec because month numbers come from ordinal, and names must
 * match the month text exactly.
 */
private enum class Month {
    Jan,
    Feb,
    Mar,
    Apr,
    May,
    Jun,
    Jul,
    Aug,
    Sep,
    Oct,
    Nov,
    Dec,
}
