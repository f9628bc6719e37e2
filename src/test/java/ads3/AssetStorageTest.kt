/*
 * Checks that AssetStorage.cleanOldVersions keeps only the three most recently modified folders
 * under the teads folder of the files directory.
 */
package ads3

import app.scheduler.IoUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AssetStorageTest {

    @Test
    fun cleanOldVersionsKeepsTheThreeNewestFolders() {
        val context = RuntimeEnvironment.getApplication()
        val teads = File(IoUtils.getFilesDirPath(context), "teads")
        // Modification times are not in name order, so only a newest-first sort keeps the right three.
        mapOf("190" to 5L, "191" to 1L, "192" to 4L, "193" to 2L, "194" to 3L).forEach { (name, age) ->
            File(teads, name).apply { mkdirs(); setLastModified(1_000_000_000L * age) }
        }

        AssetStorage.cleanOldVersions(context)

        // The times are 5, 4 and 3 billion ms for 190, 192 and 194, which beat 193 at 2 and 191 at
        // 1.
        assertEquals(setOf("190", "192", "194"), teads.list()!!.toSet())
    }
}
