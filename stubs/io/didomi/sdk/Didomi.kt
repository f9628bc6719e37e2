// Stand-in for the Didomi consent SDK (io.didomi.sdk, not served): it keeps the consent state and listeners, shows no notice or preferences screen.
package io.didomi.sdk

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.models.CurrentUserStatus

class Didomi private constructor() {
    private val readyCallbacks = mutableListOf<() -> Unit>()
    private val listeners = mutableListOf<EventListener>()
    var parameters: DidomiInitializeParameters? = null
        private set

    var isReady: Boolean = false
        private set

    val isNoticeVisible: Boolean
        get() = false

    val userStatus = UserStatus()

    val currentUserStatus: CurrentUserStatus
        get() = CurrentUserStatus(
            null,
            userStatus.getVendors().getGlobalConsent().getEnabled().associateWith { CurrentUserStatus.VendorStatus(it, true) }
        )

    fun initialize(application: Application, parameters: DidomiInitializeParameters) {
        this.parameters = parameters
        isReady = true
        readyCallbacks.toList().forEach { it() }
        readyCallbacks.clear()
    }

    fun onReady(callback: () -> Unit) {
        if (isReady) callback() else readyCallbacks.add(callback)
    }

    fun addEventListener(listener: EventListener) {
        listeners.add(listener)
    }

    fun setupUI(activity: FragmentActivity) {}

    fun showPreferences(context: Context) {}

    companion object {
        private val instance = Didomi()

        @JvmStatic
        fun getInstance(): Didomi = instance
    }
}
