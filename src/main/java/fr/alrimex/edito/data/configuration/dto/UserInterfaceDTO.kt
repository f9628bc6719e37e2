package fr.alrimex.edito.data.configuration.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.configuration.entity.UserInterfaceEntity
import kotlinx.serialization.Serializable
import app.log.LogTags

/**
 * container of all ui configuration
 *
 * @param navbar nav bar configuration items
 * @param navbarV2 v2 nav bar configuration items
 * @param appMenu app menu items
 * @param appMenuV2 v2 app menu items
 * @param appMenuCarousel app menu carousel items
 * @param promotion promotion items
 * @param useEtx use etx configuration
 * @param socialConnect social connect configuration
 * @param appMenuCTA menu app CTA configuration
 * @param tabbar tab bar configuration
 * @param articleblocker article blocker configuration
 */
@Serializable
data class UserInterfaceDTO(
    val navbar: List<NavBarItemDTO>? = null,
    val navbarV2: List<NavBarItemV2DTO>? = null,
    val appMenu: List<MenuItemDTO>? = null,
    val appMenuV2: List<MenuItemV2DTO>? = null,
    val appMenuCarousel: List<MenuCarouselItemDTO>? = null,
    val promotion: List<PromotionDTO>? = null,
    val useEtx: UseEtxDTO? = null,
    val socialConnect: SocialConnectDTO? = null,
    val appMenuCTA: MenuCtaDTO? = null,
    val tabbar: List<TabBarDto>? = null,
    val articleblocker: List<ArticleBlockerDTO>? = null,
) {
    /**
     * to entity domaine class
     */
    fun toEntity(): UserInterfaceEntity {

        if (this.useEtx == null || this.socialConnect == null) {
            throw DataIntegrityException(this)
        }

        return UserInterfaceEntity(
            articleBlockers = articleblocker?.mapNotNull {
                try {
                    it.toEntity()
                } catch (e: Exception) {
                    LogTags.debug(" LOG-LOG+ Fail to parse ArticleBlockerItem (skipped)", e)
                    null
                }
            } ?: listOf(),
            navBar = navbar?.mapNotNull {
                try {
                    it.toEntity()
                } catch (e: Exception) {
                    LogTags.debug("Fail to parse NavbarItem (skipped)", e)
                    null
                }
            } ?: listOf(),
            navBarV2 = navbarV2?.mapNotNull {
                try {
                    it.toEntity()
                } catch (e: Exception) {
                    LogTags.debug("Fail to parse NavbarItemV2 (skipped)", e)
                    null
                }
            } ?: listOf(),
            appMenu = appMenu?.mapNotNull {
                try {
                    it.toEntity()
                } catch (e: Exception) {
                    LogTags.debug("Fail to parse AppMenuItem (skipped)", e)
                    null
                }
            } ?: listOf(),
            appMenuV2 = appMenuV2?.mapNotNull {
                try {
                    it.toEntity()
                } catch (e: Exception) {
                    LogTags.debug("Fail to parse AppMenuItemV2 (skipped)", e)
                    null
                }
            } ?: listOf(),
            appMenuCarousel = appMenuCarousel?.mapNotNull {
                try {
                    it.toEntity()
                } catch (e: Exception) {
                    LogTags.debug("Fail to parse AppMenuCarouselItem (skipped)", e)
                    null
                }
            } ?: listOf(),
            promotions = promotion?.mapNotNull {
                try {
                    it.toEntity()
                } catch (e: Exception) {
                    LogTags.debug("Fail to parse PromotionItem (skipped)", e)
                    null
                }
            } ?: listOf(),
            useEtx = useEtx.toEntity(),
            socialConnect = socialConnect.toEntity(),
            menuCta = appMenuCTA?.toEntity(),
            tabBar = tabbar?.mapNotNull {
                try {
                    it.toEntity()
                } catch (e: Exception) {
                    LogTags.debug("Fail to parse TabBarItem (skipped)", e)
                    null
                }
            }?.ifEmpty {
                // use default items in case entity is not correct
                UserInterfaceEntity.DEFAULT_TAB_BARS
            } ?: UserInterfaceEntity.DEFAULT_TAB_BARS
        )
    }

}
