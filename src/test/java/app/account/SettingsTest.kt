/*
 * Robolectric tests of how Settings persists its data. Each use of settings builds a new Settings
 * over LoyaltyPrefsStore, so a value seen on a fresh instance was stored rather than held in
 * memory. setUp fixes toulouse as the configured default city and sets three opt-in topics.
 */
package app.account

import org.robolectric.RuntimeEnvironment
import app.configuration.ConfigurationRepository
import app.customization2.CustomizationManager
import app.login2.ThemeMode
import fr.alrimex.edito.logic.configuration.entity.TopicOptInEntity
import fr.alrimex.edito.logic.user.entity.CustomizationCityEntity
import fr.alrimex.edito.logic.user.entity.CustomizationTopicEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.LoyaltyPrefsStore

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val settings get() = Settings()
    private val toulouse = CustomizationCityEntity("Toulouse", "ville/toulouse", "31555")
    private val agen = CustomizationCityEntity("Agen", "ville/agen", "47001")
    private val pau = CustomizationCityEntity("Pau", "ville/pau", "64445")

    @Before
    fun setUp() {
        LoyaltyPrefsStore.init(RuntimeEnvironment.getApplication())
        ConfigurationRepository.setDefaultCity(toulouse)
        ConfigurationRepository.setTopicOptins(listOf(TopicOptInEntity("Top 14", "top-14"), TopicOptInEntity("XV de France", "xv"), TopicOptInEntity("Pro D2", "pro-d2")))
    }

    @Test
    fun topicsReorderedKeepTheirNewOrderAndTheRestStaysOptIn() {
        settings.createTopic("Top 14", "top-14")
        settings.addTopic(CustomizationTopicEntity("XV de France", "xv"))
        // Reversing gives xv, then top-14; each entity reuses its path as its name too.
        settings.replaceTopics(settings.getCustomization().preferredTopics.reversed().map { CustomizationTopicEntity(it, it) })
        val saved = Settings()
        // Orders are renumbered from 0 in the new list order.
        assertEquals(listOf("xv" to 0, "top-14" to 1), CustomizationManager.topics.map { it.path to it.order })
        // Opt-ins are the configured topics minus the preferred ones, so only pro-d2 remains.
        assertEquals(listOf("pro-d2"), saved.getCustomization().optinTopics)
        assertTrue(saved.hasTopic("xv"))
        // Paths match case-sensitively: xv is found, XV is not.
        assertFalse(saved.hasTopic("XV"))
        saved.removeTopicByPath("xv")
        assertEquals(listOf("top-14"), Settings().getCustomization().preferredTopics)
    }

    @Test
    fun citiesAreKeptOnceAndRemovingTheSelectedOneSelectsAnother() {
        // With no city added, the list holds only the configured default.
        assertEquals(listOf(toulouse), settings.getCities())
        settings.setCity(agen)
        // Setting agen twice still stores it once.
        settings.setCity(agen)
        settings.setCity(pau)
        assertEquals(listOf(toulouse, agen, pau), settings.getCities())
        settings.selectCity(agen)
        // Removing a city that is not selected leaves agen selected.
        settings.removeCity(pau)
        assertEquals(agen, settings.getCity())
        // Removing the selected city falls back to the configured default, toulouse, which is then
        // the only city left.
        settings.removeCity(agen)
        assertEquals(toulouse, settings.getCity())
        assertEquals(listOf(toulouse), settings.getCities())
    }

    @Test
    fun theThemeIsKept() {
        assertEquals(ThemeMode.AUTO, settings.getTheme())
        settings.setTheme(ThemeMode.DARK)
        assertEquals(ThemeMode.DARK, Settings().getTheme())
    }
}
