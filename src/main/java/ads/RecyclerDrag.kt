/*
 * Builds an ItemTouchHelper for an adapter by handing the caller's drag rules, draggable check,
 * position bounds, data accessor and move callback, to a DragReorderCallback. The caller attaches
 * the returned helper to a RecyclerView.
 */
package ads

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.Adapter<*>.buildDragAndDropHelper(
    isDraggable: RecyclerView.ViewHolder.() -> Boolean,
    getFirstDraggableItemPosition: (Int) -> Int,
    getLastDraggableItemPosition: (Int) -> Int,
    getData: RecyclerView.Adapter<*>.() -> List<*>,
    onMoved: (() -> Unit)?
): ItemTouchHelper {
    val adapter = this
    // Each recycler gets its own callback instance with its selectors.
    val callback = DragReorderCallback(
        adapter = adapter,
        isDraggable = isDraggable,
        getFirstDraggableItemPosition = getFirstDraggableItemPosition,
        getLastDraggableItemPosition = getLastDraggableItemPosition,
        getData = getData,
        onMoved = onMoved
    )

    // The helper does nothing until attachToRecyclerView is called on it.
    return ItemTouchHelper(callback)
}
