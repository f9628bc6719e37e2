/*
 * The user's customization: followed topics, known cities, theme mode and an optional current
 * city.
 */
package fr.alrimex.edito.logic.user.entity

import app.login2.ThemeMode
import java.io.Serializable

@kotlinx.serialization.Serializable
public data class UserCustomizationEntity(

  val topics: List<CustomizationTopicEntity>,

  val cities: List<CustomizationCityEntity>,

  val theme: ThemeMode,

  val city: CustomizationCityEntity?,

  ) : Serializable
