package fr.alrimex.edito.logic.user.entity

import java.io.Serializable

/**
 * A topic the user can follow: selected once chosen, order is its place among the chosen ones
 * (-1 while unplaced), enabled when it shows in the nav bar.
 */
@kotlinx.serialization.Serializable
public data class CustomizationTopicEntity(

  val name: String,

  val path: String,

  val selected: Boolean = false,

  val order: Int = -1,

  val enabled: Boolean = true,

  ) : Serializable
