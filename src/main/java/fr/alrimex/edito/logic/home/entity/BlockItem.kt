/*
 * Models each block of the home page as one variant of a sealed interface, so code that receives a
 * block can match it exhaustively with when. kotlinx.serialization encodes the variants
 * polymorphically: the SerialName of each class is written as the class discriminator, and
 * decoding uses it to pick the subclass. Each variant also implements java.io.Serializable. Every
 * variant carries a BlockMeta plus a title with separate light and dark title colours; the other
 * fields are specific to the block kind.
 */
package fr.alrimex.edito.logic.home.entity

import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.article.entity.LinkEntity
import fr.alrimex.edito.logic.article.entity.LiveItemEntity
import fr.alrimex.edito.logic.article.entity.TopicMenuEntity
import fr.alrimex.edito.logic.external.entity.RSSEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

/**
 * With default Json settings, a discriminator that matches no SerialName below makes decoding
 * throw rather than skip the block. Each new variant needs its own SerialName to be decoded.
 */
@Serializable
sealed interface BlockItem : JavaSerializable {

    /**
     * None of the nullable properties has a default value, so with default Json settings each key
     * must still be present, even if only as null.
     */
    @Serializable
    @SerialName("advertising")
    data class Advertising(
        val meta: BlockMeta,
        val title: String?,
        val titleColor: String?,
        val titleDarkColor: String?,
        val provider: Provider,
        val params: Map<String, String?>,
    ) : BlockItem {
        /**
         * Enums here are encoded by constant name, so a provider other than GOOGLE or TABOOLA
         * fails decoding of the whole block.
         */
        enum class Provider {
            GOOGLE, TABOOLA;
        }
    }

    @Serializable
    @SerialName("articles_list")
    data class ArticlesList(
        val meta: BlockMeta,
        val title: String?,
        val titleColor: String?,
        val titleDarkColor: String?,
        val articles: List<ArticleSummaryEntity>,
        val layout: Layout,
        val image: String?,
        val darkImage: String?,
        val secondaryImage: ImageType,
    ) : BlockItem {
        enum class Layout {
            SPECIALLY_FOR_YOU,
            TOPIC_LARGE_LIST, TOPIC_LARGE_SLIDER, TOPIC_LARGE_SLIDER_WITH_IMAGE, TOPIC_SIMPLE_LIST,
        }

        /**
         * The value strings are read only by fromValue. The serializer still encodes
         * secondaryImage by constant name, for example FREE_CONTENT.
         */
        enum class ImageType(val value: String) {
            FREE_CONTENT("freeContent"),
            PREMIUM_CONTENT("premiumContent"),
            NONE("none");

            companion object {
                /**
                 * Matches exactly and is case-sensitive, falling back to NONE. For example,
                 * "premiumContent" gives PREMIUM_CONTENT, while null, "FreeContent" or
                 * "PREMIUM_CONTENT" all give NONE.
                 */
                fun fromValue(s: String?): ImageType {
                    return entries.firstOrNull { it.value == s } ?: NONE
                }
            }
        }
    }

    @Serializable
    @SerialName("calendar")
    data class Calendar(
        val meta: BlockMeta,
        val title: String?,
        val titleColor: String?,
        val titleDarkColor: String?,
        val events: List<CalendarEventEntity>,
    ) : BlockItem

    @Serializable
    @SerialName("clubabo")
    data class ClubAbo(
        val meta: BlockMeta,
        val title: String?,
        val titleColor: String?,
        val titleDarkColor: String?,
        val buttonText: String?,
        val link: String?,
        val buttonTextColorLight: String?,
        val buttonTextColorDark: String?,
        val buttonColorLight: String?,
        val buttonColorDark: String?,
        val data: RSSEntity?,
    ) : BlockItem

    @Serializable
    @SerialName("link_list")
    data class LinkList(
        val meta: BlockMeta,
        val title: String?,
        val titleColor: String?,
        val titleDarkColor: String?,
        val links: List<LinkEntity>,
    ) : BlockItem

    @Serializable
    @SerialName("live")
    data class Live(
        val meta: BlockMeta,
        val title: String?,
        val titleColor: String?,
        val titleDarkColor: String?,
        val liveItems: List<LiveItemEntity>,
        val layout: Layout,
    ) : BlockItem {
        enum class Layout {
            LIVE, LIVE_HOME,
        }
    }

    @Serializable
    @SerialName("now")
    data class Now(
        val meta: BlockMeta,
        val title: String?,
        val titleColor: String?,
        val titleDarkColor: String?,
        val topicMenus: List<TopicMenuEntity>,
    ) : BlockItem

    /**
     * Unlike most of the string fields, url is non-nullable, so a null or missing url fails
     * decoding.
     */
    @Serializable
    @SerialName("rennolin")
    data class Rennolin(
        val meta: BlockMeta,
        val title: String?,
        val titleColor: String?,
        val titleDarkColor: String?,
        val url: String,
        val items: List<RennolinItemEntity>,
    ) : BlockItem

    /**
     * The button, text and background fields come as light and dark pairs, and the plan fields
     * come as iOS and Android pairs. Each one is read independently, and any of them may be null.
     */
    @Serializable
    @SerialName("promotion")
    data class Promotion(
        val meta: BlockMeta,
        val title: String?,
        val titleColor: String?,
        val titleDarkColor: String?,
        val layout: Layout,
        val image: String?,
        val text1: String?,
        val text2: String?,
        val text3: String?,
        val text4: String?,
        val text5: String?,
        val buttonText: String?,
        val buttonTextColorLight: String?,
        val buttonTextColorDark: String?,
        val buttonColorLight: String?,
        val buttonColorDark: String?,
        val backgroundColorLight: String?,
        val backgroundColorDark: String?,
        val plyPlanIos: String?,
        val plyPlanAndroid: String?,
        val imageLink: String?,
        val bulletStyle: String?,
        @SerialName("piano_click") val pianoClick: String?,
        @SerialName("piano_click_chapter3") val pianoClickChapter3: String?,
        val links: List<String>,
    ) : BlockItem {
        enum class Layout {
            PROMO_ABO_SMALL,
            PROMO_ABO_LARGE,
            PROMO_NEWSPAPER,
            PROMO_REGISTER_SMALL,
            PROMO_CLUBABO_SMALL,
            PROMO_CUSTOM,
        }
    }

    /**
     * The article is required, so this block cannot be decoded without exactly one article
     * summary.
     */
    @Serializable
    @SerialName("single_article")
    data class SingleArticle(
        val meta: BlockMeta,
        val title: String?,
        val titleColor: String?,
        val titleDarkColor: String?,
        val article: ArticleSummaryEntity,
        val layout: Layout,
    ) : BlockItem {
        enum class Layout {
            HEADLINE,
            SIMPLE,
        }
    }

    @Serializable
    @SerialName("title")
    data class Title(
        val meta: BlockMeta,
        val title: String?,
        val titleColor: String?,
        val titleDarkColor: String?,
        val action: Action?,
    ) : BlockItem {
        /**
         * The action is nullable, so a null action in the JSON means a plain title. Any string
         * other than MY_CITY fails decoding.
         */
        enum class Action {
            MY_CITY;
        }
    }

    @Serializable
    @SerialName("top_list")
    data class TopList(
        val meta: BlockMeta,
        val title: String?,
        val titleColor: String?,
        val titleDarkColor: String?,
        val articles: List<ArticleSummaryEntity>,
    ) : BlockItem

    /**
     * Today's forecast is required, while the following days come as a list that may be empty.
     */
    @Serializable
    @SerialName("weather")
    data class Weather(
        val meta: BlockMeta,
        val title: String?,
        val titleColor: String?,
        val titleDarkColor: String?,
        val todayForecast: WeatherForecastEntity,
        val nextDaysForecasts: List<WeatherForecastEntity>,
    ) : BlockItem
}
