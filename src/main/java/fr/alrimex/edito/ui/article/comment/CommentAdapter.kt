/*
 * Flattens the comment tree into rows of comment and depth, then binds each row to comment_item
 * with its indent, date and three actions. highlight marks one comment and dims the others until
 * setComments clears it. The report and block dialogs call back to the owner only on OK.
 */
package fr.alrimex.edito.ui.article.comment

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import ads.formatRelativeDay
import ads.toHourMinute
import fr.alrimex.edito.R
import fr.alrimex.edito.logic.article.entity.CommentEntity

/**
 * Comments with their replies indented under them. A tap on "reply" hands the comment and its
 * position to onCommentClicked; "report" asks for a motivation; "block" hides the author's comments
 * once confirmed.
 */
class CommentAdapter(
    private val context: Context,
    private val onReport: (CommentEntity, String) -> Unit,
    private val onCommentClicked: (CommentEntity, Int) -> Unit,
    private val onUserBlock: (String, Boolean) -> Unit
) : RecyclerView.Adapter<CommentAdapter.CommentViewHolder>() {

    /**
     * Each row pairs a comment with its depth: 0 for a top-level comment, 1 for a reply.
     * setComments rebuilds the whole list.
     */
    private var rows: List<Pair<CommentEntity, Int>> = emptyList()
    private var highlighted: String? = null

    fun setComments(comments: List<CommentEntity>) {
        // A new list ends any highlight.
        highlighted = null
        // Each parent is followed by its direct children. For example, A with replies B and C
        // gives (A,0),(B,1),(C,1). Replies to replies are not included.
        rows = comments.flatMap { listOf(it to 0) + it.children.map { child -> child to 1 } }
        notifyDataSetChanged()
    }

    /**
     * Stored by commentId. Every row is rebound because every row's alpha depends on it.
     */
    fun highlight(comment: CommentEntity) {
        highlighted = comment.commentId
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CommentViewHolder(LayoutInflater.from(context).inflate(R.layout.comment_item, parent, false))

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        val (comment, depth) = rows[position]
        with(holder.itemView) {
            // Raw pixels: a reply at depth 1 gets 48 px of start padding and a top-level comment
            // gets none; the other paddings are kept.
            setPaddingRelative(depth * 48, paddingTop, paddingEnd, paddingBottom)
            isActivated = comment.commentId == highlighted
            // While a comment is highlighted, its row stays opaque and every other row drops to
            // half opacity. With no highlight, all rows stay opaque.
            alpha = if (highlighted == null || isActivated) 1f else 0.5f
            findViewById<TextView>(R.id.commentPseudo).text = comment.pseudo
            findViewById<TextView>(R.id.commentDate).text =
                "${comment.depositDate.formatRelativeDay(context)} ${comment.depositDate.toHourMinute()}"
            findViewById<TextView>(R.id.commentText).text = comment.text
            // Only top-level comments take replies
            findViewById<View>(R.id.commentReply).visibility = if (depth == 0) View.VISIBLE else View.GONE
            // Reads the holder's position when tapped, not when bound; it is NO_POSITION if the
            // row is being removed.
            findViewById<View>(R.id.commentReply).setOnClickListener { onCommentClicked(comment, holder.bindingAdapterPosition) }
            findViewById<View>(R.id.commentReport).setOnClickListener { askMotivation(comment) }
            findViewById<View>(R.id.commentBlock).setOnClickListener { confirmBlock(comment.pseudo) }
        }
    }

    /**
     * Nothing is reported if the typed motivation is blank or the dialog is cancelled.
     */
    private fun askMotivation(comment: CommentEntity) {
        val input = EditText(context)
        AlertDialog.Builder(context)
            .setTitle(R.string.comment_report_title)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                if (input.text.isNotBlank()) onReport(comment, input.text.toString())
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * The author is identified by pseudo. OK always passes true as the flag.
     */
    private fun confirmBlock(pseudo: String) {
        AlertDialog.Builder(context)
            .setMessage(context.getString(R.string.comment_block_confirmation, pseudo))
            .setPositiveButton(android.R.string.ok) { _, _ -> onUserBlock(pseudo, true) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    class CommentViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class CommentItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
        /**
         * 8 dp of space below each row, converted to pixels once using the screen density; for
         * example, 24 px at density 3.
         */
        private val spacing = (8 * context.resources.displayMetrics.density).toInt()

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.bottom = spacing
        }
    }
}
