/*
 * Kodein type token capturing the star-projected type UncachedRequest<*>.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package cache.async

import org.kodein.type.TypeReference

class FlowBuilderLoaderTypeToken : TypeReference<UncachedRequest<*>>()
