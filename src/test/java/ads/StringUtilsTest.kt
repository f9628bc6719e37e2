/*
 * Tests two String extensions. isValidUrl accepts only text that is a whole absolute URL. slugify
 * lowercases, strips accents, and turns each run of spaces, dashes or apostrophes into a single
 * underscore, so "Été - Nord" becomes "ete_nord".
 */
package ads

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StringUtilsTest {
    @Test
    fun aWebPageTopicIsAWholeUrl() {
        assertTrue("https://www.sportnews.example/top-14/".isValidUrl())
        assertFalse("/rugby/top-14".isValidUrl())
        assertFalse("voir https://www.sportnews.example/".isValidUrl())
    }

    @Test
    fun menuTrackingLabelsAreSlugs() {
        assertEquals("ete_nord", "Été - Nord".slugify())
        assertEquals("l_equipe_de_france", "L’Équipe de France".slugify())
    }
}
