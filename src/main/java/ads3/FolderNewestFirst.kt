/*
 * Sorts folders by lastModified descending, so the most recently touched version comes first.
 */
package ads3

import java.io.File
import java.util.Comparator

internal class FolderNewestFirst : Comparator<File> {
    override fun compare(folder1: File, folder2: File): Int {
        return compareValues(folder2.lastModified(), folder1.lastModified())
    }
}
