/*
 * Three theme choices, each storing its own name as a private string.
 */
package app.login2

enum class ThemeMode(private val value: String) {
    AUTO("AUTO"),
    LIGHT("LIGHT"),
    DARK("DARK");

    companion object
}
