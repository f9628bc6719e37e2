package app.helpers

import android.content.Context
import android.widget.TextView
import androidx.core.view.isVisible
import fr.alrimex.edito.logic.article.entity.ArticleEntity

object TopicTextBinder {

    /** The topic label shows only for an entry that names a topic; the title stays as bound. */
    fun bind(context: Context, topicView: TextView, titleView: TextView, topic: ArticleEntity.Topic?) {
        // A null topic hides the label; the label's text is not set here.
        topicView.isVisible = topic != null
    }
}
