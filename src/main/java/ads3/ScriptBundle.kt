/*
 * Pairs the loaded adloader script text with the version chosen for it.
 */
package ads3

data class ScriptBundle(val js: String, val assetVersion: String)
