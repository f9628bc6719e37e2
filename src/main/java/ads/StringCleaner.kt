package ads

/**
 * Non-blank text is returned untrimmed, so " a " stays " a ".
 */
object StringCleaner {
    // A blank text counts as absent
    fun clean(value: String?): String? = value?.takeUnless { it.isBlank() }
}
