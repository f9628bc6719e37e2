/*
 * Holds preferred and opt-in topic names; toString prints them under a wrapper label.
 */
package customization

data class CustomizationTopics(
	val preferredTopics: List<String>,
	val optinTopics: List<String>
) {
	override fun toString(): String {
		return "CustomizationTopicsWrapper(preferredTopics=$preferredTopics, optinTopics=$optinTopics)"
	}
}
