package blocks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import fr.alrimex.edito.logic.home.entity.BlockItem

/**
 * Rows bound from a block's state; a block is shown once its content is loaded.
 */
object BlockAdapter {

    /**
     * Loaded is the only state, so bind always receives loaded content.
     */
    sealed interface BlockState {
        class Loaded(val item: BlockItem) : BlockState
    }

    abstract class BlockViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Holders get the raw block, not a prepared HomeItem.
         */
        abstract fun bind(state: BlockState)
    }
}
