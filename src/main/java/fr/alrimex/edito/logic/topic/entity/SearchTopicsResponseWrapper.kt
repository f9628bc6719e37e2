/*
 * Holds three lists of untyped elements: localities, themas and keywords.
 */
package fr.alrimex.edito.logic.topic.entity

data class SearchTopicsResponseWrapper constructor(
    val localities: List<Any>,
    val themas: List<Any>,
    val keywords: List<Any>,
)
