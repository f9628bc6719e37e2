/*
 * Caches gate keepers per app id, keyed by name within each app.
 */
package app.gate

import java.util.concurrent.ConcurrentHashMap

class GateKeeperCache {

    private val gateKeepers: ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>> = ConcurrentHashMap()

    /**
     * Returns null for an app id that was never set.
     */
    fun getGateKeepers(appId: String) =
        gateKeepers[appId]?.values?.toList()


    fun setGateKeepers(appId: String, gateKeeperList : List<GateKeeper>) {

        // A new map is filled before being stored, so readers never see it partly built. Duplicate
        // names keep the last entry.
        val gateKeeperMap = ConcurrentHashMap<String, GateKeeper>()

        gateKeeperList.forEach {
            gateKeeperMap[it.name] = it
        }

        gateKeepers[appId] = gateKeeperMap

    }
}
