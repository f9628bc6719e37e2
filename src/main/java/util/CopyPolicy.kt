package util

import io.ktor.util.PlatformUtils

object CopyPolicy {
    /**
     * Native platforms pass a body on without copying it.
     */
    fun shouldSkip(): Boolean = PlatformUtils.IS_NATIVE
}
