/*
 * Checks how a configuration payload from the test resources is decoded and mapped to entities.
 * The resource is an envelope whose response member holds the configuration. decode puts a given
 * response back into that envelope, decodes it as a ResultDTO of ConfigurationDTO, unwraps it with
 * getOrThrow and calls toEntity. The tests use the unchanged response, copies that each lack one
 * required part, and the decoded menu handed to ConfigurationRepository's store.
 */
package fr.alrimex.edito.data

import app.configuration.ConfigurationRepository
import app.topic.HomeTarget
import fr.alrimex.edito.data.configuration.dto.ConfigurationDTO
import fr.alrimex.edito.logic.configuration.entity.UserInterfaceEntity
import fr.alrimex.edito.logic.configuration.enums.BlockLayoutEnum
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import visibility.VisibilityEnum

@RunWith(RobolectricTestRunner::class)
class ConfigurationTest {
    /**
     * Lenient parsing ignores unknown keys and coerces invalid values for defaulted fields to
     * their defaults, so these tests check the mapping rules rather than strict JSON.
     */
    private val json = Json { isLenient = true; ignoreUnknownKeys = true; coerceInputValues = true }

    private val envelope: JsonObject =
        json.parseToJsonElement(javaClass.getResource("/data/configuration.json")!!.readText()).jsonObject
    private val response = envelope["response"]!!.jsonObject

    /**
     * Replacing only the response key keeps every other envelope member, so just the configuration
     * varies between calls.
     */
    private fun decode(response: JsonObject = this.response) = json.decodeFromJsonElement(
        ResultDTO.serializer(ConfigurationDTO.serializer()), JsonObject(envelope + ("response" to response))
    ).getOrThrow().toEntity()

    @Test
    fun aConfigurationBecomesItsEntitiesWithDefaults() {
        val configuration = decode()
        val ui = configuration.application
        // Items failing their own checks are skipped, an empty tab bar gets the built-in tabs
        assertEquals(listOf("DEFAULT"), ui.navBarV2.map { it.id })
        assertEquals(listOf("#ALL"), ui.articleBlockers.map { it.slug })
        // An empty tab bar in the payload yields the built-in tabs, and the first of them targets
        // HOME.
        assertEquals(UserInterfaceEntity.DEFAULT_TAB_BARS, ui.tabBar)
        assertEquals(HomeTarget.HOME.value, ui.tabBar.first().type)
        assertEquals("redaction@sportnews.example", configuration.settings.contacts.deskContact)
        assertEquals("31555", configuration.settings.defaultCity?.insee)
        val blocks = configuration.templates.single().blocks
        assertEquals(listOf(BlockLayoutEnum.HEADLINE, BlockLayoutEnum.PROMO_ABO_LARGE), blocks.map { it.layout })
        assertEquals(VisibilityEnum.GUEST_NON_SUBSCRIBED, blocks[1].visibility)
        assertEquals("Abonnez-vous", blocks[1].content["text1"])
    }

    @Test
    fun requiredPartsAreChecked() {
        val ui = response["userInterface"]!!.jsonObject
        // Each copy removes one part: the templates, useEtx inside userInterface, or contacts
        // inside userOptins. Every one must fail with DataIntegrityException.
        for (broken in listOf(
            JsonObject(response - "templates"),
            JsonObject(response + ("userInterface" to JsonObject(ui - "useEtx"))),
            JsonObject(response + ("userOptins" to JsonObject(response["userOptins"]!!.jsonObject - "contacts"))),
        )) {
            try {
                decode(broken)
                // AssertionError is not caught by the catch below, so an accepted copy fails the
                // test instead of being swallowed.
                throw AssertionError("accepted: $broken")
            } catch (expected: DataIntegrityException) {
            }
        }
    }

    @Test
    fun aGuestSeesOnlyTheMenuItemsMeantForEveryone() {
        // Preferences are initialised before the menu store is written and read.
        prefs.LoyaltyPrefsStore.init(org.robolectric.RuntimeEnvironment.getApplication())
        ConfigurationRepository.ConfigurationStore.setAppMenu(decode().application.appMenu)
        val menu = ConfigurationRepository.ConfigurationStore.appMenu
        // Filtering leaves one menu with one visible item, and that item carries its parent menu's
        // name.
        assertEquals(listOf("Rugby"), menu.map { it.name })
        assertEquals(listOf("Top 14"), menu.single().visibleMenuItems!!.map { it.name })
        assertEquals("Rugby", menu.single().visibleMenuItems!!.single().parentName)
    }
}
