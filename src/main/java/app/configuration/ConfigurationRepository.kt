/*
 * Fetches the tenant configuration from ConfigurationDataSource, converts it with toEntity and
 * spreads its parts across LoyaltyPrefsStore, one string key per part, mostly as JSON built with
 * getJson. fetchConfiguration runs inside a Flow and reports the outcome as true or false, while
 * saveConfigurationFor writes the timestamp first and then each section in a fixed order. The
 * ConfigurationStore companion holds every setter and getter, keeps no state of its own and reads
 * LoyaltyPrefsStore again on each access, so readers see new values as soon as the setters have
 * run. Menu getters also filter by VisibilityChecker and rewrite links through AutoLoginResolver
 * at read time. Template and article-blocker lookups fall back through fixed slugs, and for
 * templates finally to a built-in default.
 */
package app.configuration

import ads.AutoLoginResolver
import ads.VisibilityChecker
import fr.alrimex.edito.logic.configuration.enums.BlockLayoutEnum
import visibility.VisibilityEnum
import datasource.ConfigurationDataSource
import fr.alrimex.edito.logic.configuration.entity.ArticleBlockerEntity
import fr.alrimex.edito.logic.configuration.entity.AutoLoginEntity
import fr.alrimex.edito.logic.configuration.entity.BlockEntity
import fr.alrimex.edito.logic.configuration.entity.ConfigurationEntity
import fr.alrimex.edito.logic.configuration.entity.DfpEntity
import fr.alrimex.edito.logic.configuration.entity.ManagementEntity
import fr.alrimex.edito.logic.configuration.entity.MenuCarouselItemEntity
import fr.alrimex.edito.logic.configuration.entity.MenuCtaEntity
import fr.alrimex.edito.logic.configuration.entity.MenuItemEntity
import fr.alrimex.edito.logic.configuration.entity.MenuItemV2Entity
import fr.alrimex.edito.logic.configuration.entity.NavBarItemEntity
import fr.alrimex.edito.logic.configuration.entity.NavBarItemV2Entity
import fr.alrimex.edito.logic.configuration.entity.NewsletterOptinSectionEntity
import fr.alrimex.edito.logic.configuration.entity.PianoEntity
import fr.alrimex.edito.logic.configuration.entity.PromotionEntity
import fr.alrimex.edito.logic.configuration.entity.PushOptInEntity
import fr.alrimex.edito.logic.configuration.entity.SocialConnectEntity
import fr.alrimex.edito.logic.configuration.entity.TabBarEntity
import fr.alrimex.edito.logic.configuration.entity.TemplateEntity
import fr.alrimex.edito.logic.configuration.entity.TopicOptInEntity
import fr.alrimex.edito.logic.configuration.entity.UseEtxEntity
import fr.alrimex.edito.logic.user.entity.CustomizationCityEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.builtins.ListSerializer
import app.log.LogTags
import prefs.LoyaltyPrefsStore
import app.injection.getJson
import time.currentTime
import time.fromInstant
import time.parseInstant
import time.toInstant
import java.time.Instant

@Suppress("PropertyName", "SpellCheckingInspection", "detekt:TooManyFunctions")
class ConfigurationRepository(
    private val configurationDataSource: ConfigurationDataSource,
) {

    /**
     * Cold flow: nothing is fetched until it is collected, and each collection fetches and saves
     * again. The catch operator turns any exception thrown upstream by getConfiguration, toEntity
     * or the save into an emission of false, so the collector receives one Boolean instead of that
     * exception.
     */
    suspend fun fetchConfiguration(): Flow<Boolean> = flow {
        // The save runs before emit(true), so true means every setter returned. If a setter throws
        // part way, the keys written before it stay stored and the flow emits false.
        configurationDataSource.getConfiguration().toEntity().also { c -> saveConfigurationFor(c) }
        emit(true)
    }.catch { emit(false) }

    /**
     * Writes the timestamp first, then each section. Null handling is left to each setter:
     * setManagement, setUseEtx, setDataPiano, setDataDfp, setMenuCta and setSocialConnect skip a
     * null and keep the previously stored value. The String setters and setDefaultCity pass null
     * on to LoyaltyPrefsStore.putString.
     */
    private fun saveConfigurationFor(tenantData: ConfigurationEntity) {
        // Recorded before any section, so lastUpdate moves forward even when a later write throws.
        ConfigurationStore.setLastUpdate(toInstant(currentTime()))
        // articleBlockers may be null. orEmpty stores an empty list instead, after which
        // findArticleBlocker returns null for every slug.
        ConfigurationStore.setArticleBlocker(tenantData.application.articleBlockers.orEmpty())
        ConfigurationStore.setNavBar(tenantData.application.navBar)
        ConfigurationStore.setNavBarV2(tenantData.application.navBarV2)
        ConfigurationStore.setAppMenu(tenantData.application.appMenu)
        ConfigurationStore.setAppMenuV2(tenantData.application.appMenuV2)
        ConfigurationStore.setAppMenuCarousel(tenantData.application.appMenuCarousel)
        ConfigurationStore.setUseEtx(tenantData.application.useEtx)
        ConfigurationStore.setAppTabBar(tenantData.application.tabBar)
        ConfigurationStore.setSocialConnect(tenantData.application.socialConnect)
        ConfigurationStore.setPromotion(tenantData.application.promotions)
        ConfigurationStore.setTopicOptins(tenantData.settings.topicOptins)
        ConfigurationStore.setNewsletterOptins(tenantData.settings.newsletterOptins)
        ConfigurationStore.setPushOptins(tenantData.settings.pushOptins)
        ConfigurationStore.setManagement(tenantData.settings.management)
        // Contacts and rules come from nested objects under settings and are stored as plain
        // strings, not JSON.
        ConfigurationStore.setMarketingContact(tenantData.settings.contacts.marketingContact)
        ConfigurationStore.setTechContact(tenantData.settings.contacts.techContact)
        ConfigurationStore.setDeskContact(tenantData.settings.contacts.deskContact)
        ConfigurationStore.setPrivacyRules(tenantData.settings.rules.privacyRules)
        ConfigurationStore.setLegalRules(tenantData.settings.rules.legalRules)
        ConfigurationStore.setMarketingRules(tenantData.settings.rules.marketingRules)
        ConfigurationStore.setMarketingContactForm(tenantData.settings.rules.marketingContactForm)
        ConfigurationStore.setMenuCta(tenantData.application.menuCta)
        ConfigurationStore.setDataPiano(tenantData.partners.piano)
        ConfigurationStore.setDataDfp(tenantData.partners.dfp)
        // The whole template list is replaced, so findTemplate works from this configuration's
        // templates from the next read on.
        ConfigurationStore.setTemplates(tenantData.templates)
        ConfigurationStore.setDefaultCity(tenantData.settings.defaultCity)
        ConfigurationStore.setAutologins(tenantData.settings.autologins)
    }

    /**
     * A named companion, so its members are reached as ConfigurationStore.x, including from
     * saveConfigurationFor, without an instance. Each JSON getter follows one pattern. A missing
     * key gives null, and a decode failure is logged through LogTags.error and also gives null.
     * List getters then turn that null into an empty list with orEmpty, while single-object
     * getters return the null.
     */
    @Suppress("TooManyFunctions")
    companion object ConfigurationStore {

        // Template used when no stored template matches the requested slug
        private fun createDefaultTemplate(): TemplateEntity {
            // Built anew on each call and never stored, so it never appears in templates. Apart
            // from layout, visibility, two numeric arguments and the promo map, its arguments are
            // null or false. Only the ADVERTISING_GOOGLE block carries GUEST_NON_SUBSCRIBED
            // visibility; the other five carry EVERYONE. The promo block is the only one with a
            // non-empty map, and its button text keeps the {introductory_price} placeholder as
            // literal text.
            return TemplateEntity(
                null,
                null,
                null,
                listOf(
                    BlockEntity(
                        null, null, null, BlockLayoutEnum.HEADLINE, null, 0, 1, false, false,
                        null, null, null, null, VisibilityEnum.EVERYONE, emptyMap()
                    ),
                    BlockEntity(
                        null, null, null, BlockLayoutEnum.TOPIC_LARGE_LIST, null, 1, 3, false, false,
                        null, null, null, null, VisibilityEnum.EVERYONE, emptyMap()
                    ),
                    BlockEntity(
                        null, null, null, BlockLayoutEnum.PROMO_ABO_LARGE, null, null, null, false, false,
                        null, null, null, null, VisibilityEnum.EVERYONE,
                        mapOf(
                            "text1" to "Abonnement Digital +",
                            "text2" to "tous les articles en illimités. Publicités limitée pour une navigation optimisée. Avantages Club Abonnés",
                            "buttonText" to "Essayer pour {introductory_price}",
                            "link" to "exampleapp://paywall/default_placement",
                            "backgroundColorLight" to "#f3f4f5",
                            "backgroundColorDark" to "#282828"
                        )
                    ),
                    BlockEntity(
                        null, null, null, BlockLayoutEnum.TOPIC_LARGE_LIST, null, 4, 3, false, false,
                        null, null, null, null, VisibilityEnum.EVERYONE, emptyMap()
                    ),
                    BlockEntity(
                        null, null, null, BlockLayoutEnum.ADVERTISING_GOOGLE, null, null, null, false, false,
                        null, null, null, null, VisibilityEnum.GUEST_NON_SUBSCRIBED, emptyMap()
                    ),
                    BlockEntity(
                        null, null, null, BlockLayoutEnum.TOPIC_LIST, null, 7, 99, false, false,
                        null, null, null, null, VisibilityEnum.EVERYONE, emptyMap()
                    )
                )
            )
        }

        /**
         * Decoded from KEY_TEMPLATES on every read, with nothing cached. findTemplate reads it up
         * to three times, each a fresh decode of the whole list. A corrupt stored value is logged
         * and read as an empty list, which sends every findTemplate call to the built-in default.
         */
        val templates: List<TemplateEntity>
            get() = LoyaltyPrefsStore.getString(KEY_TEMPLATES)?.let { stored ->
                try {
                    getJson().decodeFromString(ListSerializer(TemplateEntity.serializer()), stored)
                } catch (e: Throwable) {
                    LogTags.error("Fail to retrieve template from preferences", e)
                    null
                }
            }.orEmpty()

        /**
         * Replaces the whole stored list; nothing is merged with earlier templates.
         */
        fun setTemplates(value: List<TemplateEntity>) {
            LoyaltyPrefsStore.putString(KEY_TEMPLATES, getJson().encodeToString(ListSerializer(TemplateEntity.serializer()), value))
        }

        /**
         * Plain decode with no filtering, so missing or unreadable data gives an empty list.
         */
        val topicOptins: List<TopicOptInEntity>
            get() = LoyaltyPrefsStore.getString(KEY_TOPIC_OPTINS)?.let { stored ->
                try {
                    getJson().decodeFromString(ListSerializer(TopicOptInEntity.serializer()), stored)
                } catch (e: Throwable) {
                    LogTags.error("Fail to retrieve topicOptins from preferences", e)
                    null
                }
            }.orEmpty()

        fun setTopicOptins(value: List<TopicOptInEntity>) {
            LoyaltyPrefsStore.putString(KEY_TOPIC_OPTINS, getJson().encodeToString(ListSerializer(TopicOptInEntity.serializer()), value))
        }

        // Keeps only the items visible to the current user, with their links resolved
        val appMenu: List<MenuItemEntity>
            get() = LoyaltyPrefsStore.getString(KEY_APP_MENU)?.let { stored ->
                try {
                    // The try wraps the filtering as well as the decode. An exception from
                    // VisibilityEnum.fromValue, VisibilityChecker or AutoLoginResolver for any one
                    // item therefore empties the whole menu, not just that item. The result
                    // depends on the user state at the moment of the read, so a list kept by a
                    // caller can go stale once that state changes.
                    getJson().decodeFromString(ListSerializer(MenuItemEntity.serializer()), stored)
                        .map { menuItem ->
                            when (VisibilityChecker.isVisible(VisibilityEnum.fromValue(menuItem.visibility))) {
                                // Rebuilt field by field: links that resolveUrl maps to null are
                                // dropped, while menuItem.menuItems is copied as stored with no
                                // visibility check on the nested entries. Example: an item with
                                // three links, one of which resolves to null, comes back with two
                                // links.
                                true -> MenuItemEntity(
                                    menuItem.name,
                                    menuItem.type,
                                    menuItem.links.mapNotNull { AutoLoginResolver.resolveUrl(it) },
                                    menuItem.visibility,
                                    menuItem.menuItems,
                                    menuItem.parentName
                                )
                                else -> null
                            }
                        }.filterNotNull()
                } catch (e: Throwable) {
                    LogTags.error("Fail to retrieve appMenu from preferences", e)
                    null
                }
            }.orEmpty()

        fun setAppMenu(value: List<MenuItemEntity>) {
            LoyaltyPrefsStore.putString(KEY_APP_MENU, getJson().encodeToString(ListSerializer(MenuItemEntity.serializer()), value))
        }

        /**
         * Same filtering as appMenu, but through copy, so every other field of a visible carousel
         * item is kept unchanged and only links is replaced.
         */
        val appMenuCarousel: List<MenuCarouselItemEntity>
            get() = LoyaltyPrefsStore.getString(KEY_APP_MENU_CAROUSEL)?.let { stored ->
                try {
                    getJson().decodeFromString(ListSerializer(MenuCarouselItemEntity.serializer()), stored)
                        .map { carousel ->
                            when (VisibilityChecker.isVisible(VisibilityEnum.fromValue(carousel.visibility))) {
                                true -> carousel.copy(links = carousel.links.mapNotNull { AutoLoginResolver.resolveUrl(it) })
                                else -> null
                            }
                        }.filterNotNull()
                } catch (e: Throwable) {
                    LogTags.error("Fail to retrieve appMenuCarousel from preferences", e)
                    null
                }
            }.orEmpty()

        fun setAppMenuCarousel(value: List<MenuCarouselItemEntity>) {
            LoyaltyPrefsStore.putString(KEY_APP_MENU_CAROUSEL, getJson().encodeToString(ListSerializer(MenuCarouselItemEntity.serializer()), value))
        }

        /**
         * Filters one level down. Every section in the stored list is returned, and only the
         * entries in its items list are checked for visibility and have their links resolved.
         * Example: a section with three items, one of them hidden, comes back with two. A section
         * whose items are all hidden stays in the list with an empty items list.
         */
        val appMenuV2: List<MenuItemV2Entity>
            get() = LoyaltyPrefsStore.getString(KEY_APP_MENU_V2)?.let { stored ->
                try {
                    getJson().decodeFromString(ListSerializer(MenuItemV2Entity.serializer()), stored)
                        .map { item ->
                            item.copy(items = item.items.mapNotNull { menuItem ->
                                when (VisibilityChecker.isVisible(VisibilityEnum.fromValue(menuItem.visibility))) {
                                    true -> MenuItemEntity(
                                        menuItem.name,
                                        menuItem.type,
                                        menuItem.links.mapNotNull { AutoLoginResolver.resolveUrl(it) },
                                        menuItem.visibility,
                                        menuItem.menuItems,
                                        menuItem.parentName
                                    )
                                    else -> null
                                }
                            })
                        }
                } catch (e: Throwable) {
                    LogTags.error("Fail to retrieve appMenuV2 from preferences", e)
                    null
                }
            }.orEmpty()

        fun setAppMenuV2(value: List<MenuItemV2Entity>) {
            LoyaltyPrefsStore.putString(KEY_APP_MENU_V2, getJson().encodeToString(ListSerializer(MenuItemV2Entity.serializer()), value))
        }

        /**
         * Read by findArticleBlocker, which decodes it up to twice per lookup.
         */
        val articleBlocker: List<ArticleBlockerEntity>
            get() = LoyaltyPrefsStore.getString(KEY_APP_ARTICLE_BLOCKER)?.let { stored ->
                try {
                    getJson().decodeFromString(ListSerializer(ArticleBlockerEntity.serializer()), stored)
                } catch (e: Throwable) {
                    LogTags.error("LOG-LOG+Fail to retrieve articleBlocker from preferences", e)
                    null
                }
            }.orEmpty()

        fun setArticleBlocker(value: List<ArticleBlockerEntity>) {
            LoyaltyPrefsStore.putString(KEY_APP_ARTICLE_BLOCKER, getJson().encodeToString(ListSerializer(ArticleBlockerEntity.serializer()), value))
        }

        /**
         * Plain decode of KEY_NAVBAR. Unlike the menu getters, no visibility filtering or link
         * resolution is applied here, and the same holds for navBarV2.
         */
        val navBar: List<NavBarItemEntity>
            get() = LoyaltyPrefsStore.getString(KEY_NAVBAR)?.let { stored ->
                try {
                    getJson().decodeFromString(ListSerializer(NavBarItemEntity.serializer()), stored)
                } catch (e: Throwable) {
                    LogTags.error("Fail to retrieve navBar from preferences", e)
                    null
                }
            }.orEmpty()

        fun setNavBar(value: List<NavBarItemEntity>) {
            LoyaltyPrefsStore.putString(KEY_NAVBAR, getJson().encodeToString(ListSerializer(NavBarItemEntity.serializer()), value))
        }

        /**
         * Stored under its own key, independent of navBar; saveConfigurationFor writes both on
         * every save.
         */
        val navBarV2: List<NavBarItemV2Entity>
            get() = LoyaltyPrefsStore.getString(KEY_NAVBAR_V2)?.let { stored ->
                try {
                    getJson().decodeFromString(ListSerializer(NavBarItemV2Entity.serializer()), stored)
                } catch (e: Throwable) {
                    LogTags.error("Fail to retrieve navBarV2 from preferences", e)
                    null
                }
            }.orEmpty()

        fun setNavBarV2(value: List<NavBarItemV2Entity>) {
            LoyaltyPrefsStore.putString(KEY_NAVBAR_V2, getJson().encodeToString(ListSerializer(NavBarItemV2Entity.serializer()), value))
        }

        fun setPromotion(value: List<PromotionEntity>) {
            LoyaltyPrefsStore.putString(KEY_PROMOTION, getJson().encodeToString(ListSerializer(PromotionEntity.serializer()), value))
        }

        val newsletterOptins: List<NewsletterOptinSectionEntity>
            get() = LoyaltyPrefsStore.getString(KEY_NEWSLETTER_OPTINS)?.let { stored ->
                try {
                    getJson().decodeFromString(ListSerializer(NewsletterOptinSectionEntity.serializer()), stored)
                } catch (e: Throwable) {
                    LogTags.error("Fail to retrieve newsletterOptins from preferences", e)
                    null
                }
            }.orEmpty()

        fun setNewsletterOptins(value: List<NewsletterOptinSectionEntity>) {
            LoyaltyPrefsStore.putString(KEY_NEWSLETTER_OPTINS, getJson().encodeToString(ListSerializer(NewsletterOptinSectionEntity.serializer()), value))
        }

        val pushOptins: List<PushOptInEntity>
            get() = LoyaltyPrefsStore.getString(KEY_PUSH_OPTINS)?.let { stored ->
                try {
                    getJson().decodeFromString(ListSerializer(PushOptInEntity.serializer()), stored)
                } catch (e: Throwable) {
                    LogTags.error("Fail to retrieve pushOptins from preferences", e)
                    null
                }
            }.orEmpty()

        fun setPushOptins(value: List<PushOptInEntity>) {
            LoyaltyPrefsStore.putString(KEY_PUSH_OPTINS, getJson().encodeToString(ListSerializer(PushOptInEntity.serializer()), value))
        }

        /**
         * Returns the stored entries as they are, with no filtering.
         */
        val autologins: List<AutoLoginEntity>
            get() = LoyaltyPrefsStore.getString(KEY_AUTOLOGINS_LIST)?.let { stored ->
                try {
                    getJson().decodeFromString(ListSerializer(AutoLoginEntity.serializer()), stored)
                } catch (e: Throwable) {
                    LogTags.error("Fail to retrieve AutoLogin list", e)
                    null
                }
            }.orEmpty()

        fun setAutologins(value: List<AutoLoginEntity>) {
            LoyaltyPrefsStore.putString(KEY_AUTOLOGINS_LIST, getJson().encodeToString(ListSerializer(AutoLoginEntity.serializer()), value))
        }

        /**
         * Single object, so a missing key or a decode failure gives null rather than an empty
         * value.
         */
        val defaultCity: CustomizationCityEntity?
            get() = LoyaltyPrefsStore.getString(KEY_DEFAULT_CITY)?.let { stored ->
                try {
                    getJson().decodeFromString(CustomizationCityEntity.serializer(), stored)
                } catch (e: Throwable) {
                    LogTags.error("Fail to retrieve default city from preferences", e)
                    null
                }
            }

        /**
         * Unlike setManagement and the other single-object setters, a null here is passed on to
         * putString instead of being skipped. What then happens to the earlier city depends on how
         * putString treats null.
         */
        fun setDefaultCity(value: CustomizationCityEntity?) {
            LoyaltyPrefsStore.putString(KEY_DEFAULT_CITY, value?.let { getJson().encodeToString(CustomizationCityEntity.serializer(), it) })
        }

        val management: ManagementEntity?
            get() = LoyaltyPrefsStore.getString(KEY_MANAGEMENT)?.let { stored ->
                try {
                    getJson().decodeFromString(ManagementEntity.serializer(), stored)
                } catch (e: Throwable) {
                    LogTags.error("Fail to retrieve management from preferences", e)
                    null
                }
            }

        /**
         * A null leaves the earlier stored value untouched, so management can return a value from
         * an earlier configuration after a save that had none.
         */
        fun setManagement(value: ManagementEntity?) {
            value?.let {
                LoyaltyPrefsStore.putString(KEY_MANAGEMENT, getJson().encodeToString(ManagementEntity.serializer(), it))
            }
        }

        /**
         * Same skip-on-null rule as setManagement.
         */
        fun setUseEtx(value: UseEtxEntity?) {
            value?.let {
                LoyaltyPrefsStore.putString(KEY_USE_ETX, getJson().encodeToString(UseEtxEntity.serializer(), it))
            }
        }

        /**
         * Parsed from the text written by setLastUpdate. Unlike the JSON getters there is no try
         * here, so whatever parseInstant does with unreadable text reaches the caller.
         */
        val lastUpdate: Instant?
            get() = LoyaltyPrefsStore.getString(KEY_LAST_UPDATE)?.let { parseInstant(it) }

        /**
         * saveConfigurationFor always passes a value built from currentTime, so on that path
         * fromInstant always runs.
         */
        fun setLastUpdate(value: Instant?) {
            LoyaltyPrefsStore.putString(KEY_LAST_UPDATE, value?.let { fromInstant(it) }.toString())
        }

        /**
         * Null is skipped and the earlier stored value is kept, as with setDataDfp below.
         */
        fun setDataPiano(value: PianoEntity?) {
            value?.let {
                LoyaltyPrefsStore.putString(KEY_DATA_PIANO, getJson().encodeToString(PianoEntity.serializer(), value))
            }
        }

        fun setDataDfp(value: DfpEntity?) {
            value?.let {
                LoyaltyPrefsStore.putString(KEY_DATA_DFP, getJson().encodeToString(DfpEntity.serializer(), value))
            }
        }

        /**
         * Decoded on every read. Because setDataDfp never clears the key, a null here means the
         * key is missing or unreadable, not that the latest configuration lacked this section.
         */
        val dataDfp: DfpEntity?
            get() = LoyaltyPrefsStore.getString(KEY_DATA_DFP)?.let { stored ->
                try {
                    getJson().decodeFromString(DfpEntity.serializer(), stored)
                } catch (e: Throwable) {
                    LogTags.error("Fail to retrieve dfp from preferences", e)
                    null
                }
            }

        /**
         * Contacts and rules are stored as raw strings. Their getters return the stored text as
         * is, with no decoding or error handling.
         */
        fun setMarketingContact(value: String?) {
            LoyaltyPrefsStore.putString(KEY_MARKETING_CONTACT, value)
        }

        fun getMarketingContact(): String? =
            LoyaltyPrefsStore.getString(KEY_MARKETING_CONTACT)

        fun setTechContact(value: String?) {
            LoyaltyPrefsStore.putString(KEY_TECH_CONTACT, value)
        }

        fun setDeskContact(value: String?) {
            LoyaltyPrefsStore.putString(KEY_DESK_CONTACT, value)
        }

        fun getDeskContact(): String? =
            LoyaltyPrefsStore.getString(KEY_DESK_CONTACT)

        fun setPrivacyRules(value: String?) {
            LoyaltyPrefsStore.putString(KEY_PRIVACY_RULES, value)
        }

        fun getPrivacyRules(): String? =
            LoyaltyPrefsStore.getString(KEY_PRIVACY_RULES)

        fun setLegalRules(value: String?) {
            LoyaltyPrefsStore.putString(KEY_LEGAL_RULES, value)
        }

        fun getLegalRules(): String? =
            LoyaltyPrefsStore.getString(KEY_LEGAL_RULES)

        fun setMarketingRules(value: String?) {
            LoyaltyPrefsStore.putString(KEY_MARKETING_RULES, value)
        }

        fun getMarketingRules(): String? =
            LoyaltyPrefsStore.getString(KEY_MARKETING_RULES)

        fun setMarketingContactForm(value: String?) {
            LoyaltyPrefsStore.putString(KEY_MARKETING_CONTACT_FORM, value)
        }

        fun setMenuCta(value: MenuCtaEntity?) {
            value?.let { LoyaltyPrefsStore.putString(KEY_MENU_CTA, getJson().encodeToString(MenuCtaEntity.serializer(), it)) }
        }

        /**
         * Behaves like the property getters: a missing key or a decode error gives null, and the
         * error is logged.
         */
        fun getMenuCta(): MenuCtaEntity? {
            return LoyaltyPrefsStore.getString(KEY_MENU_CTA)?.let { stored ->
                try {
                    getJson().decodeFromString(MenuCtaEntity.serializer(), stored)
                } catch (e: Throwable) {
                    LogTags.error("Fail to retrieve menuCtaEntity from preferences", e)
                    null
                }
            }
        }

        /**
         * Skips null, so an earlier socialConnect stays readable through getSocialConnect.
         */
        fun setSocialConnect(value: SocialConnectEntity?) {
            value?.let { LoyaltyPrefsStore.putString(KEY_SOCIAL_CONNECT, getJson().encodeToString(SocialConnectEntity.serializer(), it)) }
        }

        fun getSocialConnect(): SocialConnectEntity? {
            return LoyaltyPrefsStore.getString(KEY_SOCIAL_CONNECT)?.let { stored ->
                try {
                    getJson().decodeFromString(SocialConnectEntity.serializer(), stored)
                } catch (e: Throwable) {
                    LogTags.error("Fail to retrieve socialConnect from preferences", e)
                    null
                }
            }
        }

        fun setAppTabBar(value: List<TabBarEntity>) {
            LoyaltyPrefsStore.putString(KEY_APP_TAB_BAR, getJson().encodeToString(ListSerializer(TabBarEntity.serializer()), value))
        }

        /**
         * List form of the same pattern: missing or unreadable data gives an empty list.
         */
        fun getAppTabBar(): List<TabBarEntity> {
            return LoyaltyPrefsStore.getString(KEY_APP_TAB_BAR)?.let { stored ->
                try {
                    getJson().decodeFromString(ListSerializer(TabBarEntity.serializer()), stored)
                } catch (e: Throwable) {
                    LogTags.error("Fail to retrieve tabBar from preferences", e)
                    null
                }
            }.orEmpty()
        }

        // Lookup order: exact slug, then alias list, then the "#UNIVERS" template, then the built-in default
        fun findTemplate(slug: String): TemplateEntity =
            templates.firstOrNull { it.slug == slug }
                ?: templates.firstOrNull { it.aliases?.contains(slug) == true }
                ?: templates.firstOrNull { it.slug == "#UNIVERS" }
                ?: createDefaultTemplate()

        /**
         * Returns the non-empty block slugs of the matched template and leaves out the requested
         * slug itself. Example: blocks with slugs null, "", "sport" and "foot", looked up with
         * "sport", give ["foot"]. Because findTemplate falls back, these slugs may come from an
         * alias match, the "#UNIVERS" template or the default rather than from a template with
         * this exact slug.
         */
        fun getBlockSlugs(slug: String): List<String> {
            return findTemplate(slug).blocks.mapNotNull { it.slug.takeUnless { s -> s.isNullOrEmpty() || s == slug } }
        }

        /**
         * Returns the first block with the given layout. When a template has several, as the
         * default has two TOPIC_LARGE_LIST blocks, only the earliest is found. Returns null when
         * the template has no block of that layout.
         */
        fun findBlock(slug: String, layout: BlockLayoutEnum): BlockEntity? =
            findTemplate(slug).blocks.firstOrNull { it.layout == layout }

        /**
         * Exact slug first, then the "#ALL" entry as a catch-all. The result is null when neither
         * exists, which is also the case for every slug when the articleBlocker list is empty or
         * unreadable.
         */
        fun findArticleBlocker(slug: String): ArticleBlockerEntity? =
            articleBlocker.firstOrNull { it.slug == slug }
                ?: articleBlocker.firstOrNull { it.slug == "#ALL" }

        /**
         * Each section lives under its own LoyaltyPrefsStore key. Changing a key string means
         * values saved under the old one are no longer read until the next successful
         * fetchConfiguration writes the new key.
         */
        private const val KEY_APP_MENU = "ConfigurationManager.KEY_APP_MENU"
        private const val KEY_APP_MENU_V2 = "ConfigurationManager.KEY_APP_MENU_V2"
        private const val KEY_APP_MENU_CAROUSEL = "ConfigurationManager.KEY_APP_MENU_CAROUSEL"
        private const val KEY_APP_ARTICLE_BLOCKER = "ConfigurationManager.KEY_APP_ARTICLE_BLOCKER"
        private const val KEY_TOPIC_OPTINS = "ConfigurationManager.KEY_TOPIC_OPTINS"
        private const val KEY_NAVBAR = "ConfigurationManager.KEY_NAVBAR"
        private const val KEY_NAVBAR_V2 = "ConfigurationManager.KEY_NAVBAR_V2"
        private const val KEY_USE_ETX = "ConfigurationManager.KEY_USE_ETX"
        private const val KEY_APP_TAB_BAR = "ConfigurationManager.KEY_APP_TAB_BAR"
        private const val KEY_PROMOTION = "ConfigurationManager.KEY_PROMOTION"
        /**
         * Unlike the others, its value ends in _v3, so the newsletter list is read only from that
         * exact key.
         */
        private const val KEY_NEWSLETTER_OPTINS = "ConfigurationManager.KEY_NEWSLETTER_OPTINS_v3"
        private const val KEY_PUSH_OPTINS = "ConfigurationManager.KEY_PUSH_OPTINS"
        private const val KEY_LAST_UPDATE = "ConfigurationManager.KEY_LAST_UPDATE"
        private const val KEY_DATA_DFP = "ConfigurationManager.KEY_DATA_DFP"
        private const val KEY_DATA_PIANO = "ConfigurationManager.KEY_DATA_PIANO"
        private const val KEY_MARKETING_CONTACT = "ConfigurationManager.KEY_MARKETING_CONTACT"
        private const val KEY_TECH_CONTACT = "ConfigurationManager.KEY_TECH_CONTACT"
        private const val KEY_DESK_CONTACT = "ConfigurationManager.KEY_DESK_CONTACT"
        private const val KEY_PRIVACY_RULES = "ConfigurationManager.KEY_PRIVACY_RULES"
        private const val KEY_LEGAL_RULES = "ConfigurationManager.KEY_LEGAL_RULES"
        private const val KEY_MARKETING_RULES = "ConfigurationManager.KEY_MARKETING_RULES"
        private const val KEY_MARKETING_CONTACT_FORM = "ConfigurationManager.KEY_MARKETING_CONTACT_FORM"
        private const val KEY_MENU_CTA = "ConfigurationManager.KEY_MENU_CTA"
        private const val KEY_DEFAULT_CITY = "ConfigurationManager.KEY_DEFAULT_CITY"
        private const val KEY_AUTOLOGINS_LIST = "ConfigurationManager.KEY_AUTOLOGINS_LIST"
        private const val KEY_MANAGEMENT = "ConfigurationManager.KEY_MANAGEMENT"
        private const val KEY_TEMPLATES = "ConfigurationManager.KEY_TEMPLATES"
        private const val KEY_SOCIAL_CONNECT = "ConfigurationManager.KEY_SOCIAL_CONNECT"
    }
}
