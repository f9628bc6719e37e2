/*
 * Holds process-wide SDK settings that only init and register can change. configuration is
 * lateinit, so reading it before init throws UninitializedPropertyAccessException. The other
 * fields stay null until they are set.
 */
package config

object ApiSdk {
    lateinit var configuration: ApiConfig
        private set
    var projectId: String? = null
        private set
    var deviceId: String? = null
        private set
    var appVersion: String? = null
        private set
    var apiKey: String? = null
        private set

    fun init(projectId: String, deviceId: String?, appVersion: String, config: ApiConfig) {
        this.projectId = projectId
        this.deviceId = deviceId
        this.appVersion = appVersion
        configuration = config
    }

    fun register(key: String) {
        apiKey = key
    }
}
