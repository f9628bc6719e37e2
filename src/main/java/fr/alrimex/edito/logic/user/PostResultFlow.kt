/*
 * Wraps an upstream flow so that collecting it sends every value through PostResultCollector,
 * which turns each post result into true.
 */
package fr.alrimex.edito.logic.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class PostResultFlow(
  private val upstream: Flow<Any?>,
) : Flow<Any?> by upstream {

  override suspend fun collect(collector: FlowCollector<Any?>) {
    upstream.collect(PostResultCollector(collector))
  }
}
