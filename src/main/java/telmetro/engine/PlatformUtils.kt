package telmetro.engine

/**
 * Both plain JS and Wasm-on-JS count as JS platforms here, so callers treat them the same way.
 */
fun Target.isJsPlatform(): Boolean =
    kind() == PlatformKind.JS || kind() == PlatformKind.WASM_JS
