/*
 * The layouts a block can take. fromValue maps a received string to one of them, comparing names
 * without regard to case.
 */
package fr.alrimex.edito.logic.configuration.enums

import kotlinx.serialization.Serializable

@Serializable
enum class BlockLayoutEnum {
    HEADLINE,
    TOPIC_LIST,
    TOPIC_LARGE_LIST,
    TOPIC_LARGE_SLIDER,
    TOPIC_LARGE_SLIDER_WITH_IMAGE,
    SPECIALLY_FOR_YOU,
    SPORT_LIST,
    RENNOLIN,
    CALENDAR,
    NOW,
    LIVE,
    PROMO_ABO_LARGE,
    PROMO_ABO_SMALL,
    PROMO_NEWSPAPER,
    PROMO_REGISTER_SMALL,
    PROMO_CLUBABO_SMALL,
    PROMO_CUSTOM,
    PROMO_CLUBABO,
    ADVERTISING_GOOGLE,
    ADVERTISING_TABOOLA,
    TOP_LIST,
    LINK_LIST,
    WEATHER,
    TITLE;

    companion object {
        /**
         * Returns null for a null or unknown value; for example "headline" gives HEADLINE and
         * "banner" gives null.
         */
        fun fromValue(value: String?): BlockLayoutEnum? = entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
