/*
 * The interface part of the configuration: article blockers, both nav bar versions, both menu
 * versions, the carousel, promotions and tabs. Every list is required, and menuCta is the only
 * field that may be null. DEFAULT_TAB_BARS supplies four built-in tabs.
 */
package fr.alrimex.edito.logic.configuration.entity

import app.topic.HomeTarget
import kotlinx.serialization.Serializable

@Serializable
data class UserInterfaceEntity(
    val articleBlockers: List<ArticleBlockerEntity>,
    val navBar: List<NavBarItemEntity>,
    val navBarV2: List<NavBarItemV2Entity>,
    val appMenu: List<MenuItemEntity>,
    val appMenuV2: List<MenuItemV2Entity>,
    val appMenuCarousel: List<MenuCarouselItemEntity>,
    val promotions: List<PromotionEntity>,
    val useEtx: UseEtxEntity,
    val socialConnect: SocialConnectEntity,
    val menuCta: MenuCtaEntity?,
    val tabBar: List<TabBarEntity>
) : java.io.Serializable {
    companion object {
        /**
         * Home, Menu, Bookmarked and Account tabs with French titles. Each tab uses its HomeTarget
         * value as id, key and type, so TabBarEntity's rule treats all four as built-in tabs.
         */
        val DEFAULT_TAB_BARS = listOf(
            TabBarEntity(HomeTarget.HOME.value, HomeTarget.HOME.value, HomeTarget.HOME.value, "Accueil"),
            TabBarEntity(HomeTarget.MENU.value, HomeTarget.MENU.value, HomeTarget.MENU.value, "Menu"),
            TabBarEntity(HomeTarget.BOOKMARKED.value, HomeTarget.BOOKMARKED.value, HomeTarget.BOOKMARKED.value, "Favoris"),
            TabBarEntity(HomeTarget.ACCOUNT.value, HomeTarget.ACCOUNT.value, HomeTarget.ACCOUNT.value, "Compte"),
        )
    }
}
