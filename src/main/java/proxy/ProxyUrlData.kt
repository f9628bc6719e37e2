package proxy

/** Proxy the ad code sends its web requests through; this app configures none. */
object ProxyUrlData {
  /**
   * Always null, so callers must handle the no-proxy case.
   */
  fun getProxyUrl(): String? = null
}
