/*
 * A navigation bar entry pointing at a topic path that can be turned into a
 * CustomizationTopicEntity. Equality and hashing use only name and topicPath, so two instances
 * with the same pair compare as equal.
 */
package fr.alrimex.edito.logic.configuration.entity

import fr.alrimex.edito.logic.user.entity.CustomizationTopicEntity
import java.io.Serializable

@kotlinx.serialization.Serializable
class NavBarItemEntity(
    val name: String,
    val topicPath: String
) : Serializable {

    /**
     * Every conversion passes the same fixed false, -1 and true after the name and path, whatever
     * the entry.
     */
    fun toTopicEntity(): CustomizationTopicEntity {
        return CustomizationTopicEntity(
            this.name,
            this.topicPath,
            false,
            -1,
            true
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavBarItemEntity) return false
        if (name != other.name) return false
        if (topicPath != other.topicPath) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash combines the same two fields that equals compares, so equal entries always hash
        // alike.
        return 31 * name.hashCode() + topicPath.hashCode()
    }

    override fun toString(): String {
        return "NavBarItemEntity(name=$name, topicPath=$topicPath)"
    }
}
