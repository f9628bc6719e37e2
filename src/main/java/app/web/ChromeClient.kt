/*
 * Handles a WebView's console messages and script dialogs without showing any UI. Console output
 * reaches the log only when logging is enabled, and alerts, confirms and prompts are each answered
 * at once.
 */
package app.web

import android.webkit.ConsoleMessage
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView

import tv.teads.sdk.utils.logger.TeadsLog

internal class ChromeClient(private val logEnabled: Boolean) : WebChromeClient() {

    companion object {
        private const val CHROME = "ChromeClient"
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        // Returning true even here marks the message handled, so it is dropped silently.
        if (!logEnabled) return true
        val str =
            "Unhandled javascript execution error: ${consoleMessage.message()} --- from line ${consoleMessage.lineNumber()} of js"
        when (consoleMessage.messageLevel()) {
            ConsoleMessage.MessageLevel.DEBUG -> TeadsLog.d(CHROME, str)
            ConsoleMessage.MessageLevel.ERROR -> TeadsLog.e(CHROME, str)
            // LOG and TIP both map to info, and unlisted levels fall back to debug.
            ConsoleMessage.MessageLevel.LOG ->
                TeadsLog.i(CHROME, str)
            ConsoleMessage.MessageLevel.WARNING -> TeadsLog.w(CHROME, str)
            ConsoleMessage.MessageLevel.TIP -> TeadsLog.i(CHROME, str)
            else -> TeadsLog.d(CHROME, str)
        }
        return true
    }

    override fun onJsAlert(
        view: WebView,
        url: String,
        message: String,
        result: JsResult
    ): Boolean {
        // Confirming dismisses the alert, and returning true keeps the WebView from showing its
        // own dialog.
        result.confirm()
        return true
    }

    override fun onJsConfirm(
        view: WebView,
        url: String,
        message: String,
        result: JsResult
    ): Boolean {
        // Cancelling makes the page's confirm() return false.
        result.cancel()
        return true
    }

    override fun onJsPrompt(
        view: WebView,
        url: String,
        message: String,
        defaultValue: String,
        result: JsPromptResult
    ): Boolean {
        // Cancelling makes prompt() return null, ignoring defaultValue.
        result.cancel()
        return true
    }

}
