/*
 * Checks, under Robolectric, that LoyaltyPrefsStore reads back what it stores and that writing
 * null for a key makes later reads of that key null. It also checks that a number never written
 * reads as null rather than a default, and that the getList and putList extensions keep a whole
 * list under one key.
 */
package prefs

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.prefs.getList
import app.prefs.putList
import kotlinx.serialization.builtins.serializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoyaltyPrefsStoreTest {

    @Before
    fun setUp() {
        // Every store call in these tests comes after this init, which is given the Robolectric
        // application.
        LoyaltyPrefsStore.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun valuesRoundTripAndNullRemovesTheKey() {
        LoyaltyPrefsStore.putString("user", "{\"id\":1}")
        // The value was written with putString and is read here with get, so both readers must
        // return the same string.
        assertEquals("{\"id\":1}", LoyaltyPrefsStore.get("user"))
        LoyaltyPrefsStore.putString("user", null)
        assertNull(LoyaltyPrefsStore.getString("user"))

        LoyaltyPrefsStore.putDouble("LASTSESSIONDAY", 12.5)
        assertEquals(12.5, LoyaltyPrefsStore.getDouble("LASTSESSIONDAY")!!, 0.0)
        LoyaltyPrefsStore.putDouble("LASTSESSIONDAY", null)
        assertNull(LoyaltyPrefsStore.getDouble("LASTSESSIONDAY"))
    }

    @Test
    fun absentNumbersReadAsNull() {
        // Reading "nb" before any write gives null, while after writing 0f it gives 0f, so a
        // stored zero is told apart from an absent value.
        assertNull(LoyaltyPrefsStore.getFloat("nb"))
        LoyaltyPrefsStore.putFloat("nb", 0f)
        assertEquals(0f, LoyaltyPrefsStore.getFloat("nb")!!, 0f)
    }

    @Test
    fun listsAreStoredAsOneJsonValue() {
        // A list that was never written reads as an empty list, not as null as the number getters
        // do.
        assertEquals(emptyList<String>(), LoyaltyPrefsStore.getList("blocked", String.serializer()))
        LoyaltyPrefsStore.putList("blocked", listOf("a", "b"), String.serializer())
        assertEquals(listOf("a", "b"), LoyaltyPrefsStore.getList("blocked", String.serializer()))
    }
}
