/*
 * Reports whether ksoup's current platform is JS or WebAssembly JS.
 */
package telmetro.engine

import com.fleeksoft.ksoup.Platform as Target
import com.fleeksoft.ksoup.PlatformType as PlatformKind

fun Target.isJsPlatform(): Boolean =
    current == PlatformKind.JS || current == PlatformKind.WASM_JS
