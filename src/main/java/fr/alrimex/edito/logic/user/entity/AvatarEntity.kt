/*
 * Holds an avatar's path and its Source. It can be serialized with both kotlinx.serialization and
 * java.io.
 */
package fr.alrimex.edito.logic.user.entity

import java.io.Serializable

@kotlinx.serialization.Serializable
public data class AvatarEntity(

  val path: String,

  val source: Source,

  ) : Serializable {

  public enum class Source {
    FACEBOOK, SDV
  }

  public companion object
}
