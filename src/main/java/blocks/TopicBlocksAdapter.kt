package blocks

/** A topic page lists its blocks with the home's adapter. */
typealias TopicBlocksAdapter = BlocksAdapter
