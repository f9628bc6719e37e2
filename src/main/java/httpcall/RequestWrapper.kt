package httpcall

import rk.b_2

/**
 * Forwards everything to the original request except F, which returns the buffered call.
 */
class RequestWrapper(
    private val call: BufferedHttpCall,
    origin: b_2
) : b_2 by origin {

    override fun F(): BufferedHttpCall = call
}
