/*
 * Models a topic search hit as one of three closed kinds, letting a `when` over a result cover
 * every case without an else branch.
 */
package fr.alrimex.edito.logic.topic.entity

import kotlinx.serialization.Serializable

@Serializable
sealed class SearchTopicResultEntity(): java.io.Serializable {

    abstract val text : String
    abstract val topicPath : String


    /**
     * Only this kind carries insee besides the shared id, text and topicPath.
     */
    data class LocalityEntity(
        val id:String,
        override val text : String,
        override val topicPath : String,
        val insee:String
    ): SearchTopicResultEntity()
    data class ThemaEntity(
        val id:String,
        override val text : String,
        override val topicPath : String
    ): SearchTopicResultEntity()
    data class KeywordEntity(
        val id:String,
        override val text : String,
        override val topicPath : String
    ): SearchTopicResultEntity()

}
