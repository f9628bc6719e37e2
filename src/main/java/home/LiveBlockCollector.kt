/*
 * Adapts a collector of block lists so that a flow of raw live item lists can feed it directly.
 */
package home

import fr.alrimex.edito.logic.article.entity.LiveItemEntity
import fr.alrimex.edito.logic.home.entity.BlockItem
import fr.alrimex.edito.logic.home.entity.BlockMeta
import kotlinx.coroutines.flow.FlowCollector

// Wraps every emitted list of live items into a single live block
class LiveBlockCollector(
    private val downstream: FlowCollector<List<BlockItem>>
) : FlowCollector<List<LiveItemEntity>> {

    /**
     * Each emission produces a one-element list, so an empty input still yields a live block, just
     * one holding no items; the meta and the three nullable fields are left empty.
     */
    override suspend fun emit(value: List<LiveItemEntity>) {
        downstream.emit(
            listOf(
                BlockItem.Live(
                    BlockMeta(null, false, null, null),
                    null,
                    null,
                    null,
                    value,
                    BlockItem.Live.Layout.LIVE
                )
            )
        )
    }
}
