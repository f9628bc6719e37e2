// Stand-in for the Teads ad SDK (tv.teads, not served): a crash report and its JSON form.
package tv.teads.sdk.utils.reporter.core.data.crash

import org.json.JSONObject

class TeadsCrashReport(val fields: Map<String, Any?>) {
    companion object {
        @JvmStatic
        fun a(report: TeadsCrashReport): String = JSONObject(report.fields).toString()
    }
}
