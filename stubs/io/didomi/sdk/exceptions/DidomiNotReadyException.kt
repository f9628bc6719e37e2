// Stand-in for the Didomi consent SDK (io.didomi.sdk, not served): thrown when the SDK is not ready.
package io.didomi.sdk.exceptions

class DidomiNotReadyException(message: String? = null) : Exception(message)
