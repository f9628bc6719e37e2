package ads

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import kotlin.math.max
import kotlin.math.min

/**
 * A [ItemTouchHelper.Callback] implementation that provides drag-and-drop
 * reordering functionality for a [RecyclerView].
 *
 * This callback allows items to be moved within a [RecyclerView.Adapter]
 * between their current and target positions, while also ensuring
 * drag constraints provided by external callbacks.
 *
 * @param adapter The [RecyclerView.Adapter] managing the data to be reordered.
 * @param isDraggable Callback that determines if a [RecyclerView.ViewHolder] can be dragged.
 * @param getFirstDraggableItemPosition Callback providing the first draggable position given an index.
 * @param getLastDraggableItemPosition Callback providing the last draggable position given an index.
 * @param getData Callback providing the mutable data backing the [adapter].
 * @param onMoved Optional callback invoked after a drag-and-drop move has occurred.
 */
internal class DragReorderCallback(
    private val adapter: RecyclerView.Adapter<*>,
    private val isDraggable: (viewHolder: RecyclerView.ViewHolder) -> Boolean,
    private val getFirstDraggableItemPosition: (draggedPosition: Int) -> Int,
    private val getLastDraggableItemPosition: (draggedPosition: Int) -> Int,
    private val getData: (adapter: RecyclerView.Adapter<*>) -> List<*>,
    private val onMoved: (() -> Unit)?
) : ItemTouchHelper.Callback() {

    /**
     * Enables dragging in the vertical direction.
     * Swiping is disabled.
     */
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int = if (isDraggable(viewHolder))
        /**
         * When isDraggable returns false, no drag direction is passed.
         */
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
    else
        makeMovementFlags(0, 0)

    /**
     * Dragging is required for this callback.
     */
    override fun isLongPressDragEnabled(): Boolean = true

    /**
     * Moves an item from its current position to the target [RecyclerView.ViewHolder] position.
     * Ensures drag constraints provided by the external callbacks are respected.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        moveItem(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return false
    }

    /**
     * Swiping is disabled, so this method does nothing.
     */
    override fun onSwiped(
        viewHolder: RecyclerView.ViewHolder,
        direction: Int
    ) {
        // Swipe actions are not supported.
    }

    /**
     * Moves an item within the dataset and notifies the adapter.
     * Ensures the move stays within provided last/first draggable position boundaries.
     *
     * @param from The original position of the item.
     * @param to Proposed target position of the item.
     */
    private fun moveItem(from: Int, to: Int) {
        val lastDraggablePosition = getLastDraggableItemPosition(from)
        // The upper bound comes from the dragged item's position and the lower bound from the
        // target's. With last = 5 and first = 2, to = 7 gives 5, to = 0 gives 2, and to = 4 stays
        // 4.
        val newPosition = max(
            getFirstDraggableItemPosition(to),
            min(lastDraggablePosition, to)
        )

        // getData must return a list that supports set(), because a read-only list makes
        // Collections.rotate throw UnsupportedOperationException.
        val data = getData(adapter)
        if (from < newPosition) {
            Collections.rotate(data.subList(from, newPosition + 1), -1)
        } else {
            Collections.rotate(data.subList(newPosition, from + 1), 1)
        }
        // The adapter is told about the clamped position, so the view and the data agree even when
        // the target lay outside the bounds.
        adapter.notifyItemMoved(from, newPosition)

        // onMoved runs after each moveItem call, once the data and the adapter have both been
        // updated.
        onMoved?.invoke()
    }
}
