// Stand-in for the Didomi consent SDK (io.didomi.sdk, not served): listener of consent events.
package io.didomi.sdk.events

open class EventListener {
    open fun consentChanged(event: ConsentChangedEvent) {}
    open fun hideNotice(event: HideNoticeEvent) {}
    open fun hidePreferences(event: HidePreferencesEvent) {}
}

class ConsentChangedEvent

class HideNoticeEvent

class HidePreferencesEvent
