/*
 * Orders files by modification time, newest first, for picking the latest version folder.
 */
package ads3

import java.io.File
import java.util.Comparator

internal class FileNewestFirst : Comparator<File> {
    override fun compare(file1: File, file2: File): Int {
        return compareValues(file2.lastModified(), file1.lastModified())
    }
}
