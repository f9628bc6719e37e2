// Stand-in for the io.fenteno in-app subscription SDK (not served): settings, events and presentation types.
package io.fenteno.ext

import android.app.Activity
import io.fenteno.models.PLYPresentationPlan
import org.json.JSONObject

enum class Attribute { BATCH_INSTALLATION_ID }

enum class LogLevel { DEBUG }

enum class PLYRunningMode { Full }

enum class PLYEnvironment { PRODUCTION, SANDBOX }

enum class PLYProductViewResult { PURCHASED, RESTORED, CANCELLED }

enum class PLYPresentationAction { LOGIN }

class PLYPresentationActionParameters

class PLYPresentationInfo(val activity: Activity?)

class PLYPresentation(val audienceId: String?, val plans: List<PLYPresentationPlan>)

class PLYPresentationViewProperties(
    val contentId: String? = null,
    val placementId: String? = null,
    val loadingBackgroundColor: Int? = null,
    val useStatusBarPlaceholder: Boolean = false,
    val isLoadedListener: (Boolean) -> Unit = {},
    val closeButtonListener: () -> Unit = {},
)

fun interface EventListener {
    fun onEvent(event: PLYEvent)
}

class PLYEventProperties(
    val displayedPresentation: String? = null,
    val selectedPlan: String? = null,
) {
    fun toJson(): String = JSONObject()
        .put("displayed_presentation", displayedPresentation)
        .put("selected_plan", selectedPlan)
        .toString()
}

sealed class PLYEvent(val properties: PLYEventProperties) {
    class AppConfigured(properties: PLYEventProperties) : PLYEvent(properties)
    class AppStarted(properties: PLYEventProperties) : PLYEvent(properties)
    class AppUpdated(properties: PLYEventProperties) : PLYEvent(properties)
    class AppInstalled(properties: PLYEventProperties) : PLYEvent(properties)
    class LoginTapped(properties: PLYEventProperties) : PLYEvent(properties)
    class PresentationSelected(properties: PLYEventProperties) : PLYEvent(properties)
    class PresentationViewed(properties: PLYEventProperties) : PLYEvent(properties)
    class UserLoggedIn(properties: PLYEventProperties) : PLYEvent(properties)
    class PurchaseTapped(properties: PLYEventProperties) : PLYEvent(properties)
    class ReceiptValidated(properties: PLYEventProperties) : PLYEvent(properties)
    class CancellationReasonPublished(properties: PLYEventProperties) : PLYEvent(properties)
}
