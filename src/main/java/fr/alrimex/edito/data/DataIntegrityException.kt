/*
 * Exception whose message embeds the string form of the unparsable data.
 */
package fr.alrimex.edito.data

class DataIntegrityException(data: Any) : Exception(
    "Something went wrong when trying to parse data $data"
)
