/*
 * Home destinations, each with a string value that key returns unchanged.
 */
package app.topic

enum class HomeTarget(val value: String) {
    HOME("#HOME"),
    LIVE("#LIVE"),
    MY_CITY("#MY_CITY"),
    ACCOUNT("#ACCOUNT"),
    BOOKMARKED("#BOOKMARKED"),
    MENU("#MENU");

    fun key(): String = value
}
