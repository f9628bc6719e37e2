package ads

object TopicUtils {
    // A topic whose path is a web address is shown as a page, not as blocks
    fun isWebTopic(path: String): Boolean = path.isValidUrl()

    /**
     * Same slugify as formatAnalyticsTag, but with no trim and no blank check.
     */
    fun toAnalyticsName(name: String): String = name.slugify()
}
