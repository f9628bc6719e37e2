/*
 * Wraps a downstream collector so that each upstream value is checked as a UserPostDTO and
 * replaced by true.
 */
package fr.alrimex.edito.logic.user

import fr.alrimex.edito.data.user.dto.UserPostDTO
import kotlinx.coroutines.flow.FlowCollector

public class PostResultCollector(
  private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> by downstream {

  @Suppress("RedundantSuspendModifier")
  override suspend fun emit(value: Any?) {
    // A value of any other type, or null, makes this cast throw, so nothing is emitted for it.
    val postResult = value as UserPostDTO

    // Every post result is passed on as true
    downstream.emit(true)
  }
}
