/*
 * Holds a city's name, topicPath and insee values. It can be serialized with both
 * kotlinx.serialization and java.io.
 */
package fr.alrimex.edito.logic.user.entity

import java.io.Serializable

@kotlinx.serialization.Serializable
public data class CustomizationCityEntity(

  val name: String,

  val topicPath: String,

  val insee: String,

  ) : Serializable {

  public companion object
}
