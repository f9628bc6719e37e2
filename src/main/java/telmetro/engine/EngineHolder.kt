/*
 * Keeps one process-wide KsoupEngine that starts as the library default and is swapped through
 * setTelmetroEngine.
 */
package telmetro.engine

import com.fleeksoft.ksoup.engine.KsoupEngine
import com.fleeksoft.ksoup.engine.KsoupEngineImpl as DefaultKsoupEngine

object EngineHolder {
    private var telmetroEngine: KsoupEngine = DefaultKsoupEngine

    fun getTelmetroEngine() : KsoupEngine = telmetroEngine

    fun setTelmetroEngine(telmetroEngine: KsoupEngine) { this.telmetroEngine = telmetroEngine }
}
