package search

/**
 * Search result holding the matching topics and articles, or the error that occurred.
 */
data class SearchResultEntity(
    val topics: List<*>,
    val articles: List<*>,
    val error: Throwable?
)
