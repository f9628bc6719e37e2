package viewmodel

import androidx.lifecycle.ViewModel
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * Shared by the gallery activity and its pages: the article whose pictures are shown, and whether
 * the texts over the photos are visible (a tap on a photo toggles them).
 */
class SlideshowViewModel : ViewModel() {
    private val _article = MutableStateFlow<ArticleSummaryEntity?>(null)
    /**
     * Skips the initial null, so collectors wait until setArticle is first called.
     */
    val article = _article.filterNotNull()

    /**
     * Texts start shown, so the first tap hides them.
     */
    private val _isTextVisible = MutableStateFlow(true)
    val isTextVisible: StateFlow<Boolean> = _isTextVisible

    fun setArticle(article: ArticleSummaryEntity) {
        _article.value = article
    }

    fun onPhotoClicked() {
        _isTextVisible.value = !_isTextVisible.value
    }
}
